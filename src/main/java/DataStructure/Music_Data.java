/*
 * Groups playback and browsing state into one mutable object: string fields with matching int
 * buffers and lengths, counters, IDs and flags. The constructor zeroes the counters and sets most
 * strings to empty. It allocates three 256-slot int buffers and fills a ten-entry FileInfo array,
 * so every slot holds a non-null File_Data that callers can write into directly.
 */
package DataStructure;

public class Music_Data {
	public int bt_foldername_length;
	public int[] bt_foldername_buf;
	/**
	 * Unlike bt_document and current_song_name, this string is not assigned in the constructor, so
	 * it starts as null.
	 */
	public String bt_foldername;
	public int bt_document_length;
	public int[] bt_document_buf;
	public String bt_document;
	public int all_ID;
	public int current_ID;
	public int current_list;
	public int current_duration;
	public int total_duration;
	public int device_online;
	
	public String current_song_name;
	public int current_song_name_length;
	public int[] current_song_buf;
	public int hierarchy;
	public int current_operation;
	public int current_parameter;
	public int current_page_count;
	public int current_list_ID;
	public int current_highlight_id;
	public int current_page_id;
	public int current_operation_id;
	public int deviceBusFlag;
	public int play_mode;
	public int play_state;
	
	public int pc_online_flag;
	public File_Data[]  FileInfo;
	public int file_type;
	public int filenumber;
	public int fileId;
	public int device_busyFlag;
	public int Sample_rate_type;
	public int Decoder_type;
	public int isHiRes;

	public Music_Data(){
		all_ID                   = 0;
		current_ID               = 0;
		current_list             = 0;
		current_duration         = 0;
		total_duration           = 0;

		current_song_name        = "";
		current_operation        = 0;
		current_parameter        = 0;
		current_list_ID		     = 0;
		deviceBusFlag			 = 0;
		play_mode				 = 0;
		play_state				 = 0;
		device_busyFlag			 = 0;
		fileId 					 = 0;

		bt_foldername_length     =0;
		bt_foldername_buf 		 = new int[256];

		bt_document_length       = 0;
		bt_document_buf          = new int[256];
		bt_document              = "";

		current_song_name_length = 0;
		current_song_buf         = new int[256];
		// FileInfo has a fixed length of ten, so any index outside 0 to 9 throws
		// ArrayIndexOutOfBoundsException.
		FileInfo				 = new File_Data[10];
		for (int i=0;i<10;i++)
		{
			FileInfo[i]= new File_Data();
		}
	}
}
