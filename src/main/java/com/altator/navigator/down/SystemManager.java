/*
 * Runs shell commands in child processes: RootCommand feeds one command to a su shell and returns
 * its exit status, and setPermission runs chmod 755 on a path without elevation.
 */
package com.altator.navigator.down;

import android.util.Log;

import java.io.DataOutputStream;
import java.io.IOException;

public class SystemManager {
    public static int RootCommand(String command){
        Process process = null;
        DataOutputStream os = null;
        int i=-1;
        try {
            process = Runtime.getRuntime().exec("su");
            os = new DataOutputStream(process.getOutputStream());
            // The command is followed by exit so the shell ends and waitFor can return the exit
            // code; any exception in starting, writing or waiting makes the result -1.
            os.writeBytes(command + "\n");
            os.writeBytes("exit\n");
            os.flush();
            i=process.waitFor();
            Log.d("SystemManager", "i:" + i);

        } catch (Exception e) {
            Log.d("SystemManager", e.getMessage());
            i=-1;
            return i;
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
                process.destroy();
            } catch (Exception e) {
            }
        }
        return i;
    }

    public static void setPermission(String filePath){
        // 755 gives the owner read, write and execute and everyone else read and execute; the exit
        // status is not checked, and an interrupt restores the thread's interrupt flag.
        String command = "chmod" + " " + "755" + " " + filePath;
        Runtime runtime = Runtime.getRuntime();
        try{
            Process process = runtime.exec(command);
            try {
                process.getOutputStream().close();
                process.waitFor();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            } finally {
                process.getInputStream().close();
                process.getErrorStream().close();
                process.destroy();
            }
        }catch(IOException e){
            e.printStackTrace();
        }
    }
}
