// Stand-in for libGDX's Android backend (gdx-backend-android): a file handle whose internal files
// are read from the app's assets; other kinds are plain files as in gdx core.
package com.badlogic.gdx.backends.android;

import android.content.res.AssetManager;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.IOException;
import java.io.InputStream;

public class AndroidFileHandle extends FileHandle {

    private final AssetManager assets;

    AndroidFileHandle(AssetManager assets, String path, FileType type) {
        super(path.replace('\\', '/'), type);
        this.assets = assets;
    }

    @Override
    public InputStream read() {
        if (type == FileType.Internal) {
            try {
                return assets.open(path());
            } catch (IOException e) {
                throw new GdxRuntimeException("Error reading file: " + file + " (" + type + ")", e);
            }
        }
        return super.read();
    }

    @Override
    public long length() {
        if (type == FileType.Internal) {
            try (InputStream in = assets.open(path())) {
                return in.available();
            } catch (IOException e) {
                return 0;
            }
        }
        return super.length();
    }
}
