package com.gmail.kyle.huntsman.regionjukebox;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

public class ReadWriteList {

	private File folder;
	private File file;

	//Constructor
	public ReadWriteList(File folder, File file) {
		this.folder = folder;
		this.file = file;

		//If there is no plugin folder, make it and the file
		if (!folder.exists()) {
			folder.mkdir();
			try {
				file.createNewFile();
			} catch (IOException e1) {
				//Shouldn't happen.
			}
		//If there is the plugin folder but no file, make it.
		} else if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e1) {
				//Shouldn't happen.
			}
		}
	}

	//Writes data to file
	@SuppressWarnings("resource")
	public void writeData(String... args) throws IOException {
		//Create Buffered Writers and Readers
		File tempFile = new File(folder, "temp.txt");
		BufferedWriter bwTF = new BufferedWriter(new FileWriter(tempFile));
		BufferedWriter bw = new BufferedWriter(new FileWriter(file, true));
		BufferedReader br = new BufferedReader(new FileReader(file));
		//Set delimiter to commas
		String strLine;
		String delims = ",";
		String[] token;
		//Check for data already in file
		boolean foundData = false;
		int x;
		while ((strLine = br.readLine()) != null) {
			token = strLine.split(delims);
			// The key is the first comma-separated field, compared ignoring case, so "Spawn" and
			// "spawn" count as the same entry. At least one argument is required, because args[0]
			// is read here.
			if (token[0].equalsIgnoreCase(args[0])) { //The key is the first value
				foundData = true;
			}
		}
		if (foundData == true) {
			//Start reading the file again from the beginning
			br.close();
			br = new BufferedReader(new FileReader(file));
			//Go through using the buffered tempFile writer to add all current data
			while ((strLine = br.readLine()) != null) {
				token = strLine.split(delims);
				if (!(token[0].equalsIgnoreCase(args[0]))) {
					bwTF.write(strLine + "\r\n");
				}
			}
		}
		//If they were found, add new data back to file.
		if (foundData == true) {
			//Add everything back to the actual data using the buffered tempFile writer
			for (x = 0; x < args.length; x++) {
				if (x == args.length - 1) {
					// Values are joined with commas and the line ends in CRLF, so ("a","b") writes
					// "a,b\r\n".
					bwTF.write(args[x] + "\r\n");
				} else {
					bwTF.write(args[x] + ",");
				}
			}
			//If they weren't found, add new data to the end of file.
		} else {
			//Add data to end of file
			for (x = 0; x < args.length; x++) {
				if (x == args.length - 1) {
					bw.write(args[x] + "\r\n");
				} else {
					bw.write(args[x] + ",");
				}
			}
		}
		//Close readers and writers
		bwTF.close();
		// All streams are closed before the delete and rename, since a file still held open may
		// not be deletable.
		br.close();
		bw.close();
		//If it found data, get rid of old file, and rename temp file.
		if (foundData == true) {
			// The temp file replaces the original only if the delete succeeds. Otherwise the
			// original stays as it was and temp.txt is left behind.
			if (file.delete()) {
				tempFile.renameTo(file);
			}
			//If it didn't, get rid of temp file
		} else {
			tempFile.delete();
		}
	}

	//Reads data from file
	@SuppressWarnings("resource")
	public String[] readData(String arg) throws IOException {
		//Set up Buffered Reader and such
		BufferedReader br = new BufferedReader(new FileReader(file));
		String strLine;
		String delims = ",";
		String[] token;
		// When no line matches, this ten-element array of nulls is what gets returned.
		String[] data = new String[10];
		//Go through file, keeping the last matching entry.
		while ((strLine = br.readLine()) != null) {
			// String.split drops trailing empty fields, so "a,b,," gives ["a","b"]. An empty line
			// gives [""].
			token = strLine.split(delims);
			if (token[0].equalsIgnoreCase(arg)) {
				// Later matches overwrite earlier ones, so the last matching line wins.
				data = token;
			}
		}
		br.close();
		//Return the data
		return data;
	}

	//Checks to see if the file has the data or not
	@SuppressWarnings("resource")
	public boolean hasData(String arg) throws IOException {
		//Setup Buffered Reader and such
		BufferedReader br = new BufferedReader(new FileReader(file));
		String strLine;
		String delims = ",";
		String[] token;
		boolean hasData = false;
		//Go through file, and check for data.
		while ((strLine = br.readLine()) != null) {
			token = strLine.split(delims);
			if (token[0].equalsIgnoreCase(arg)) {
				hasData = true;
			}
		}
		br.close();
		//Return whether it found the data or not.
		return hasData;
	}

	//Removes the data from file
	@SuppressWarnings("resource")
	public void removeData(String arg) throws IOException {
		//Setup BufferedWriters/Readers and such
		File tempFile = new File(folder, "temp.txt");
		BufferedWriter bwTF = new BufferedWriter(new FileWriter(tempFile));
		BufferedReader br = new BufferedReader(new FileReader(file));
		String strLine;
		String delims = ",";
		String[] token;
		//Go through file, and find the data
		while ((strLine = br.readLine()) != null) { //While something other than null exists:
			token = strLine.split(delims);

			//Write all others to the tempFile.txt except data that equals the passed arg.
			if (!(token[0].equalsIgnoreCase(arg))) {
				bwTF.write(strLine + "\r\n");
			}
		}
		//Close readers and writers
		bwTF.close();
		br.close();
		//Get rid of file and rename temp.
		if (file.delete()) {
			tempFile.renameTo(file);
		}
	}

	//Gets list of data in file
	@SuppressWarnings("resource")
	public ArrayList<String[]> getDataList() throws IOException {
		//Setup Buffered Reader and such
		BufferedReader br = new BufferedReader(new FileReader(file));
		String strLine;
		String delims = ",";
		String[] token;
		ArrayList<String[]> dataList = new ArrayList<String[]>();
		int count = 0;
		//Fill the list
		while ((strLine = br.readLine()) != null) {
			token = strLine.split(delims);
			// The count always equals the list size, so each row is appended in file order.
			dataList.add(count, token);
			count++;
		}
		br.close();
		//Return the list
		return dataList;
	}

}
