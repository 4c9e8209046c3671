/*
 * Default crossover settings. Each band name has four constants: a high-pass OCT value and
 * frequency, and a low-pass OCT value and frequency. A matching int array lists the codes that
 * belong to that band. Together the arrays hold every code from 0 to 28 exactly once, so each code
 * falls in exactly one band.
 */
package comon;

public class CrossoverFlag {

    /**
     * In every band the HPFreq is below the LPFreq, and neighbouring bands meet at shared edges:
     * SupperLow ends at 60 where Low starts, Low ends at 500 where Mid starts, and Mid ends at
     * 3000 where High starts.
     */
    public static final int HighFreq_HPOCT=3,HighFreq_HPFreq=3000,HighFreq_LPOCT=8,HighFreq_LPFreq=20000;
    public static final int MidFreq_HPOCT=3,MidFreq_HPFreq=500,MidFreq_LPOCT=3,MidFreq_LPFreq=3000;
    public static final int LowFreq_HPOCT=3,LowFreq_HPFreq=60,LowFreq_LPOCT=3,LowFreq_LPFreq=500;
    public static final int MidHighFreq_HPOCT=3,MidHighFreq_HPFreq=500,MidHighFreq_LPOCT=8,MidHighFreq_LPFreq=20000;
    public static final int MidLowFreq_HPOCT=2,MidLowFreq_HPFreq=60,MidLowFreq_LPOCT=1,MidLowFreq_LPFreq=3000;
    public static final int SupperLowFreq_HPOCT=8,SupperLowFreq_HPFreq=20,SupperLowFreq_LPOCT=3,SupperLowFreq_LPFreq=60;
    public static final int SurroundFreq_HPOCT=3,SurroundFreq_HPFreq=300,SurroundFreq_LPOCT=3,SurroundFreq_LPFreq=3000;
    public static final int MidMidMFreq_HPOCT=3,MidMidMFreq_HPFreq=300,MidMidMFreq_LPOCT=3,MidMidMFreq_LPFreq=3000;
    public static final int MidMidHFreq_HPOCT=3,MidMidHFreq_HPFreq=350,MidMidHFreq_LPOCT=8,MidMidHFreq_LPFreq=20000;
    public static final int SkyFreq_HPOCT=3,SkyFreq_HPFreq=300,SkyFreq_LPOCT=3,SkyFreq_LPFreq=3000;
    public static final int AllFreq_HPOCT=8,AllFreq_HPFreq=20,AllFreq_LPOCT=8,AllFreq_LPFreq=20000;
    public static final int FAllFreq_HPOCT=3,FAllFreq_HPFreq=70,FAllFreq_LPOCT=8,FAllFreq_LPFreq=20000;
    public static final int RAllFreq_HPOCT=3,RAllFreq_HPFreq=80,RAllFreq_LPOCT=8,RAllFreq_LPFreq=20000;

     /**
      * These arrays are not final, so code can replace their references or change their contents
      * at runtime.
      */
     public static int[] HighFreq={1,7,13,16,19};
     public static int[] MidFreq={2,8};
     public static int[] LowFreq={3,9,14,17};
     public static int[] MidHighFreq={4,10};
     public static int[] MidLowFreq={5,11};
     public static int[] SuperLowFreq={22,23,24};//超低，第二第三
     public static int[] SurroundFreq={25,26};
     public static int[] MidMidMFreq={20};
     public static int[] MidMidHFreq={21};
     public static int[] SkyFreq={27,28};
     public static int[] FAllFreq={6,12};
     public static int[] RAllFreq={15,18};
     public static int[] AllFreq={0};

}
