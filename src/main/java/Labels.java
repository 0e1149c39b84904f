/**
 * Holds the user-visible strings as static fields that init fills in, so anything reading them,
 * such as the DEFAULT_NAME used by ScoreEntry and ResultForm, must run after Labels.init.
 */
class Labels
{
    //Localizable labels
    
    public static String START_LABEL = "";
    public static String EXIT_LABEL = "";
    public static String HELP_LABEL = "";
    public static String OK_LABEL = "";
    public static String CANCEL_LABEL = "";
    public static String HELP_TEXT = "";
    
    public static String RESULTS_LABEL = "";
    public static String NEW_RESULT_LABEL = "";
    
    public static String HIGHSCORE_LABEL = "";
    public static String DEFAULT_NAME = "";
    public static String NAME_LABEL = "";
    public static String UNUSED_LABEL = "";
    
    /// Initialize labels
    public static void init()
    {
		fillLabels();
    }
	
	private static void fillLabels()
    {
        START_LABEL = "Nachat'";
        EXIT_LABEL = "Vykhod";
        HELP_LABEL = "Spravka";
        OK_LABEL = "Ok";
        CANCEL_LABEL = "Otmenit'";
        HELP_TEXT =
                "Text spravki";
        
        RESULTS_LABEL = "Rezul'taty";
        NEW_RESULT_LABEL = "Novyi rezul'tat";
        
        // Also the fallback name for a ScoreEntry and the initial text of the ResultForm name
        // field before lastName replaces it.
        DEFAULT_NAME = "noname";
        NAME_LABEL = "Name";
        
        HIGHSCORE_LABEL = "HighScore";
    }
	
}
