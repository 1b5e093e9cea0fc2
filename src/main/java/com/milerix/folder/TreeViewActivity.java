package com.milerix.folder;

import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.alsator.call.record.R;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

import unnamed.AndroidTreeView;
import unnamed.RecorderPrefs;
import unnamed.SelectableItem;

/**
 * Folder picker started from the settings' save location row. The tree's roots are the storage
 * directories; a long click selects a folder and the select button makes it the save location.
 */
public class TreeViewActivity extends AppCompatActivity {
    private AndroidTreeView treeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tree_view);

        Set<String> roots = new LinkedHashSet<String>();
        for (String path : UtilsFun.getStorageDirectories(this)) {
            roots.add(new File(path).getAbsolutePath());
        }
        roots.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        if (UtilsFun.pathExtSDCard != null) {
            roots.add(UtilsFun.pathExtSDCard);
        }

        SelectableItem root = new SelectableItem(null);
        for (String path : roots) {
            if (new File(path).isDirectory()) {
                root.addChild(AndroidTreeView.folderNode(this, path, R.drawable.ic_sd_card));
            }
        }
        treeView = new AndroidTreeView(this, root);
        treeView.selectionMode = true;
        ((ViewGroup) findViewById(R.id.container)).addView(treeView.getView());

        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveSelectedFolder();
            }
        });
    }

    /**
     * Stores the selected folder as the save location and keeps the previous location in the
     * old locations, so the recordings made there stay listed.
     */
    private void saveSelectedFolder() {
        String path = treeView.getSelectedPath();
        if (path == null) {
            return;
        }
        String previous = RecorderPrefs.getSaveLocation(this);
        RecorderPrefs.setSaveLocation(this, path);
        if (!previous.equals(RecorderPrefs.getSaveLocation(this))) {
            String old = RecorderPrefs.getOldRecordLocation(this);
            RecorderPrefs.setOldRecordLocation(this, old.isEmpty() ? previous : old + ";" + previous);
        }
        finish();
    }
}
