/*
 * Holds every device setting in shared static slots: received and to-send copies of system,
 * player, output and input data, plus default, bypass and link scratch copies for each channel.
 * Arrays are sized when the class loads, but their elements are filled only when the single
 * instance is built, so callers must call getInstance before touching any channel.
 */
package DataStructure;

import comon.DspInfo;

public class Data {

    private static Data instance;
    /**
     * Fixed 816-slot int buffer, created once when the class loads; nothing in this class reads or
     * writes it.
     */
    public static   int[]				 DataBuf  = new int[816];

    public static   Output_Data[]    	 receive_ouput = new Output_Data[DspInfo.OUT_CH_MAX_USE];
    public static   System_Data          receive_sys   = new System_Data() ;
    public static   Music_Data			 receive_player =new Music_Data();
    public static   Output_Data[]    	 send_ouput	   = new Output_Data[DspInfo.OUT_CH_MAX_USE];
    public static   Output_Data[]    	 link_output_temp = new Output_Data[DspInfo.OUT_CH_MAX_USE];
    public static   System_Data          send_sys =new System_Data();
    public static   Music_Data			 send_player =new Music_Data();

    public static   Output_Data[]    	 default_ouput = new Output_Data[DspInfo.OUT_CH_MAX_USE];
    public static   Output_Data[]    	 bypass_ouput = new Output_Data[DspInfo.OUT_CH_MAX_USE];

    public static   Input_Data[]    	 receive_input = new Input_Data[12];
    public static   Input_Data[]    	 send_input = new Input_Data[12];
    public static   Input_Data[]    	 default_input = new Input_Data[12];
    public static   Input_Data[]    	 bypass_input = new Input_Data[12];
    public static   Input_Data[]    	 link_input_temp = new Input_Data[12];
    /**
     * Each construction replaces every element of the shared static arrays with fresh default
     * objects, which would throw away any values already held, so getInstance limits this to one
     * run.
     */
    public Data() {
        for (int i=0;i<DspInfo.OUT_CH_MAX_USE;i++)
        {
            receive_ouput[i]= new Output_Data();
            send_ouput[i]= new Output_Data();
            default_ouput[i]= new Output_Data();
            bypass_ouput[i]= new Output_Data();
            link_output_temp[i]=new Output_Data();
        }
        for (int i=0;i<12;i++)
        {
            receive_input[i]= new Input_Data();
            send_input[i]= new Input_Data();
            default_input[i]= new Input_Data();
            bypass_input[i]= new Input_Data();
            link_input_temp[i] = new Input_Data();
        }
    }

    /**
     * Synchronized so two threads racing on first use cannot both run the constructor.
     */
    public static synchronized Data getInstance() {
        if (instance == null) {
            instance = new Data();
        }
        return instance;
    }
}
