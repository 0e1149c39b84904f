/*
 * Keeps an in-memory list of score entries, loaded from a record store at construction and ordered
 * highest score first. addScore inserts a new entry at its rank and caps the list at ten. An
 * insert in the middle rewrites the whole store in list order, while an entry that only goes on
 * the end is appended as one new record.
 */
import java.util.Vector;

public class HighScores
{
    public Vector entries = new Vector();
    private ScoreStore store;
    public String storeName;		
	
    public HighScores(String storeName)
    {
        
        this.storeName = storeName;
        
        store = new ScoreStore(storeName);
        
        Vector recordVector = store.loadRecords();
        
        for(int i = 0; i < recordVector.size(); i++)
        {
            ScoreEntry entry = new ScoreEntry((String) recordVector.elementAt(i));
            // Record ids are matched to the loaded strings by position, relying on loadRecords
            // adding to both vectors in the same order.
            entry.recordId = ((Integer) store.getRecordIds().elementAt(i)).intValue();
            entries.addElement(entry);
        }
        
        sortEntries();
        
    }
    
    public void sortEntries()
    {
        // bubble sort
        for(int j = 0; j <= entries.size(); j++)
        {
            for(int i = 0; i < entries.size() - 1; i++)
            {
                ScoreEntry a = (ScoreEntry) entries.elementAt(i);
                ScoreEntry b = (ScoreEntry) entries.elementAt(i + 1);
                
                // Ties on score are broken by putting the lower record id first, the order in
                // which saveEntries writes them.
                if(b.score > a.score || (b.score == a.score && b.recordId < a.recordId))
                {
                    entries.setElementAt(b, i);
                    entries.setElementAt(a, i + 1);
                }
            }
        }
        
    }
    
    public int addScore(ScoreEntry newEntry)
    {
        for(int i = 0; i < entries.size(); i++)
        {
            ScoreEntry thisEntry = (ScoreEntry) entries.elementAt(i);
            
            // Using <= puts the new entry ahead of existing equal scores, so inserting 50 into 80,
            // 50, 30 lands it at index 1.
            if(thisEntry.score <= newEntry.score)
            {
                entries.insertElementAt(newEntry, i);
                if(entries.size() > 10)
                {
                    entries.removeElementAt(entries.size() - 1);
                }
                saveEntries(entries);
                return i;
            }
        }
        if(entries.size() < 10)
        {
            entries.addElement(newEntry);
            newEntry.recordId = store.addRecord(newEntry.toString());
            return entries.size() - 1;
        }
        return -1;
    }
    
    private void saveEntries(Vector entries)
    {
        store.deleteStore();
        
        store = new ScoreStore(storeName);
        ScoreEntry entry;
        for(int i = 0; i < entries.size(); i++)
        {
            entry = (ScoreEntry) entries.elementAt(i);
            entry.recordId = store.appendRecord(entry.toString());
        }
        
    }
}
