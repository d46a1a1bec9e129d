/*
 * Stand-in for the ximageSelector gallery picker, which no reachable registry serves: it lists the
 * pictures found (the "path" shot already chosen, then the image files in the pictures folder and
 * the app's NTOCC folder), lets the user tick them in order and hands back the chosen files as the
 * ArrayList<String> extra "data": two for publication_type 1 (unload bill, then load bill), one
 * for 2. Back returns RESULT_CANCELED.
 */
package com.move.ximageSelector.imageView;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

public class XSelectAct extends Activity {
    private final ArrayList<String> pictures = new ArrayList<>();
    private final ArrayList<String> chosen = new ArrayList<>();
    private int needed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        needed = getIntent().getIntExtra("publication_type", 1) == 1 ? 2 : 1;
        String path = getIntent().getStringExtra("path");
        if (path != null) {
            pictures.add(path);
            chosen.add(path);
        }
        addImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        addImages(new File(Environment.getExternalStorageDirectory(), "NTOCC"));

        final ListView listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, pictures));
        listView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        if (path != null) {
            listView.setItemChecked(0, true);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String picture = pictures.get(position);
                if (listView.isItemChecked(position)) {
                    chosen.add(picture);
                } else {
                    chosen.remove(picture);
                }
            }
        });
        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chosen.size() != needed) {
                    Toast.makeText(XSelectAct.this, "请选择" + needed + "张图片", Toast.LENGTH_SHORT).show();
                    return;
                }
                setResult(RESULT_OK, new Intent().putStringArrayListExtra("data", chosen));
                finish();
            }
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(listView);
        root.addView(confirm);
        setContentView(root);
    }

    private void addImages(File folder) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isFile() && !pictures.contains(file.getPath())
                    && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))) {
                pictures.add(file.getPath());
            }
        }
    }
}
