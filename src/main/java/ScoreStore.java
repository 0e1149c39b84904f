/*
 * Wraps one named RMS record store that holds strings as raw bytes, opening or creating it on
 * construction. loadRecords reads records into a vector and notes each id read in recordIds.
 * addRecord appends and also notes the new id, while appendRecord and updateRecord write without
 * touching recordIds. deleteStore closes and removes the store, after which a new ScoreStore must
 * be built to write again. Failures are caught inside each method, so callers get -1 or an empty
 * or partial result instead of an exception.
 */
import java.util.Vector;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotOpenException;

public class ScoreStore
    {
        private RecordStore store;
        private String storeName;
        private Vector recordIds = new Vector();
        
        public ScoreStore(String storeName) 
        {
            this.storeName = storeName;

            try 
            {
                store = RecordStore.openRecordStore(storeName, true);
            } catch (Exception e) 
            {
                e.printStackTrace();
            }
        }
        
        public Vector getRecordIds()
        {
            return recordIds;
        }
        
        public Vector loadRecords()
        {
            Vector recordVector = new Vector();
            int i=0, j = 1;
            
            try
            {
                if(store == null || store.getNumRecords() == 0)
                {
                    return recordVector;
                }
                
                // Ids are tried upward from 1, and an id that throws a RecordStoreException, such
                // as a deleted one, is skipped. With ids 1, 3 and 4 present, the loop reads 1,
                // skips 2, reads 3, and stops after 4 once the count read reaches getNumRecords.
                while(i <= store.getNumRecords())
                {
                    
                    try
                    {
                        recordVector.addElement(new String(store.getRecord(j)));
                        recordIds.addElement(new Integer(j));
                        i++;
                    
                        if(i == store.getNumRecords())
                        {
                            return recordVector;
                        }
                        j++;
                    }catch(RecordStoreFullException rsfe)
                    { }catch(NullPointerException npe)
                    {
                        return recordVector;
                    }catch(RecordStoreException rse)
                    {
                        j++;
                    }
                    
                }
                
            }catch(RecordStoreNotOpenException rsnoe) {}
            
            return recordVector;
        }
        
        public void deleteStore()
        {
            try
            {
                store.closeRecordStore();
                // The store must be closed before deleteRecordStore can remove it.
                RecordStore.deleteRecordStore(storeName);
            }catch(Exception e)
            {}
        }
        
        public int appendRecord(String record)
        {
            try
            {
                // getBytes uses the platform default encoding, the same one loadRecords relies on
                // when it decodes with new String.
                byte[] data = record.getBytes();
                return store.addRecord(data, 0, data.length);
            }catch(Exception e)
            {}
            return -1;
        }
        
        public void updateRecord(int recordId, String record)
        {
            try
            {
                
                byte[] data = record.getBytes();
                store.setRecord(recordId, data, 0, data.length);
                
            }catch(Exception e)
            {}
            
        }
        
        public int addRecord(String record)
        {
            int result = -1;
            try
            {
                byte[] data = record.getBytes();
                result = store.addRecord(data, 0, data.length);
                recordIds.addElement(new Integer(result));                
            }catch(Exception e) {
                e.printStackTrace();
            }
            return result;
        }
        
    }
