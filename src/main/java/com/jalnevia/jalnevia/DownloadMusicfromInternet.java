package com.jalnevia.jalnevia;

import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

// Downloads the url (first argument) in the background and saves it in external storage under the
// file name (second argument), where the boards read it back.
public class DownloadMusicfromInternet extends AsyncTask<String, Void, Void> {

    @Override
    protected Void doInBackground(String... params) {
        try {
            InputStream input = new URL(params[0]).openStream();
            try {
                // Written beside the file and renamed at the end, so that a board never reads half a picture.
                File part = new File(Environment.getExternalStorageDirectory(), params[1] + ".part");
                OutputStream output = new FileOutputStream(part);
                try {
                    byte[] data = new byte[4096];
                    int count;
                    while ((count = input.read(data)) != -1) {
                        output.write(data, 0, count);
                    }
                } finally {
                    output.close();
                }
                part.renameTo(new File(Environment.getExternalStorageDirectory(), params[1]));
            } finally {
                input.close();
            }
        } catch (IOException e) {
            // The picture stays missing and the board shows without it.
        }
        return null;
    }
}
