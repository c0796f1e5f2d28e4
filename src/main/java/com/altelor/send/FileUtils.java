package com.altelor.send;

import java.io.File;

public class FileUtils {

    /**
     * Returns true when there is nothing to delete; stops at the first child that can't be deleted
     * and returns false, leaving the rest.
     */
    public static boolean deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return true;
        }
        if (dir.isDirectory()) {
            String[] children = dir.list();
            if(children != null && children.length > 0){
                //递归删除目录中的子目录下
                for (String child : children) {
                    if(child != null && !deleteDir(new File(dir, child))) {
                        return false;
                    }
                }
            }

        }
        // 目录此时为空，可以删除
        return dir.delete();
    }
}
