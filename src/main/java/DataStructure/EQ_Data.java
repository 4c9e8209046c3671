/*
 * Plain holder for one equalizer band's settings; every int field starts at zero.
 */
package DataStructure;

public class EQ_Data {
    public  int    freq;
    public  int    level;
    public  int    bw;
    public  int    shf_db;
    public  int    type;
    public EQ_Data()
    {

    }
}
