/*
 * Holds one file entry: a 256-slot int buffer for the name, plus its length and type.
 */
package DataStructure;

public class File_Data {
    public int[] filename;
    public int   filenameLength;
    public int   fileType;
    public File_Data(){
        filename 		  = new int[256];
    }
}
