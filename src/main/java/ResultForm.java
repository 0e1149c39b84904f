/*
 * Collects a name for a finished game's score and records it on OK. The name is written to record
 * 1 of the user store and kept in Macho.lastName, and the score is added to the high-score table
 * before the menu returns. Cancel goes back to the menu without saving.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public class ResultForm extends Form
        implements CommandListener {
    
    /**
     * The name is limited to 7 characters of any kind.
     */
    TextField nameField = new TextField(Labels.NAME_LABEL, Labels.DEFAULT_NAME, 7, TextField.ANY);
    private Command okCommand,cancelCommand;
    int score;
    boolean saved = false;
    
    public ResultForm(int score)
    {
        super(Labels.NEW_RESULT_LABEL);
        
        
        okCommand = new Command(Labels.OK_LABEL, Command.OK, 0);
        cancelCommand = new Command(Labels.CANCEL_LABEL, Command.CANCEL, 0);
        this.score = score;
        
        try {
            buildForm();
        } catch (Exception e1)
        {
            e1.printStackTrace();
        }
    }
    
    private void buildForm() {
        append("Rezul'tat: " + score);
        
        // Prefilled with the name entered last time.
        nameField.setString(Macho.lastName);
    
        
        append(nameField);
        
        addCommand(okCommand);
        addCommand(cancelCommand);
        setCommandListener(this);
    }
    
    public void commandAction(Command c, Displayable d) {
        // saved keeps a repeated OK from adding the same score twice, and Cancel clears it.
        if ((c == okCommand) && !saved) {
            
            saved = true;
            Macho.userStore.updateRecord(1, nameField.getString());
            Macho.lastName = nameField.getString();
            Macho.scores.addScore(new ScoreEntry(score, nameField.getString()));
            
            Macho.display.setCurrent(MenuCanvas.instance);
        } else if(c == cancelCommand)
        {
            saved = false;
            Macho.display.setCurrent(MenuCanvas.instance);
        }
    }
    
}
