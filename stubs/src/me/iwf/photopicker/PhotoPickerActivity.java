/*
 * Stand-in for the PhotoPicker library's picker screen (not served by any registry): lists the
 * image files under the device's Pictures and DCIM directories; a tap returns that file's path
 * as a one-element list under PhotoPicker.KEY_SELECTED_PHOTOS. Back returns RESULT_CANCELED.
 */
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds its list by walking the directories in file-system order and returns one path per tap;
 * images are recognised by lowercased file-name ending, with .gif accepted only when the builder
 * asked for GIFs, whereas the library filters by MIME type.
 */
public class PhotoPickerActivity extends Activity {
    private final List<String> mPaths = new ArrayList<>();
    private final List<String> mNames = new ArrayList<>();
    private boolean mShowGif;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择图片");
        mShowGif = getIntent().getBooleanExtra(PhotoPicker.EXTRA_SHOW_GIF, false);
        findImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        findImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));

        FrameLayout root = new FrameLayout(this);
        ListView list = new ListView(this);
        TextView empty = new TextView(this);
        empty.setText("没有找到图片");
        root.addView(list);
        root.addView(empty);
        list.setEmptyView(empty);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mNames));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<String> selected = new ArrayList<>();
                selected.add(mPaths.get(position));
                Intent data = new Intent();
                data.putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, selected);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        setContentView(root);
    }

    // walks dir and its sub-directories; a missing dir lists nothing
    private void findImages(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                findImages(file);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                    || (mShowGif && name.endsWith(".gif"))) {
                mPaths.add(file.getPath());
                mNames.add(file.getName());
            }
        }
    }
}
