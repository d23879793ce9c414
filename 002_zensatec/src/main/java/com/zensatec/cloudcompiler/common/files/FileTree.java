package com.zensatec.cloudcompiler.common.files;

import com.zensatec.cloudcompiler.cloudc.common.enums.FileStat;
import com.zensatec.runtime.util.ArrayIterator;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * <i>flat</i>(static) collection of file utilities
 */
public class FileTree {
    
	/**
	 * Return all the encapsulated files in the directory 
	 * @param dir - the containing directory
	 * @return a list of all the files in the directory and its decendents.
	 */
	public static ArrayList<File> getFilesInDir(File dir) throws FileTreeException {
		
        //unbounded list of files
		ArrayList<File> list = new ArrayList<File>();

		//Check the argument before walking the tree.
		if(!dir.exists()) 
		    throw new FileTreeException  (dir.toString() + "does not exist");
		if(!dir.isDirectory()) 
		    throw new FileTreeException(dir.toString() + "is not a directory");

		//From this point forward, we know that dir is an existing directory.
		//The elements in files are either directories or normal files

		//Allocate an iterator for the file enumeration
		Iterator<File> iter = new ArrayIterator(dir.listFiles());
		
		//Chase through the entire list, filtering out the directories
		while(iter.hasNext()){
		    File file = iter.next();
		    
		    //if a directory, recurse and add the subdirectory's files to our own
		    if(file.isDirectory()){
		        // Recursion goes as deep as the tree. Directories add only their files, never
		        // themselves, so empty directories add nothing.
		        ArrayList <File> filelist = getFilesInDir(file);
		        list.addAll(filelist);
		        continue;
		    }
		    
		    //append files to the list
		    list.add(file);
		}
		
		// Holds only non-directory entries, in the order listFiles returned them, each parent's
		// files ahead of later siblings.
		return list;
	}
	/**
	 * Return a list of relative file path names from a list of FileObjects
	 * @param uuid - the universe-identifier prefix
	 * @param filelist - the files to operate on
	 * @return a list of relative file path names  
	 */
	public static List<String> getRelativeList(String uuid, List<File> filelist){
	    // Each path must contain uuid followed by one separator; the first occurrence is used.
	    // Example: uuid "u1", path "/data/u1/src/a.c" gives "src/a.c".
	    ArrayList<String> list = new ArrayList<String>();
        Iterator<File> iter = filelist.iterator();
	    while(iter.hasNext()){
	        File file = iter.next();
	        
	        //get the string representation of the path of the file
	        String fileString = file.getPath();
	        
	        //ignore everything through and including the universe prefix
	        fileString = fileString.substring(fileString.indexOf(uuid) + uuid.length()+1);
	        
	        //normalize back slashes to forward slashes
	        fileString = fileString.replace('\\', '/');
	        
	        list.add(fileString);
	    }
	    return list;
	}
	/**
	 * Return a list of statistics for a list of relative file path names.
	 * @param rootdir - the root of the file tree
	 * @param filelist - a list of relative file path names
	 * @return a list of file statistics
	 */
	public static List<FileStat> getFileStats(String rootdir,List<String> filelist ) throws FileTreeException {
	    // One FileStat per input name, in the same order, so results line up with filelist by
	    // index.
	    ArrayList<FileStat> list = new ArrayList<FileStat>();
	    Iterator<String> iter = filelist.iterator(); 
	    
	    while(iter.hasNext()){
	        File file = new File(rootdir + File.separator + iter.next());
	        // Checks run in order: missing, then not writable (read-only), else exists. A missing
	        // file is never reported as read-only.
	        if(! file.exists()){
	            list.add(FileStat.DoesNotExist_instance);
	            continue;
	        }
	        if(! file.canWrite()){
	            list.add(FileStat.ReadOnly_instance);
	            continue;
	        }
	        list.add(FileStat.Exist_instance);
	    }
	    return list;
	}
}
