// Stand-in for Firebase Realtime Database's DatabaseReference: a path into the local JSON document.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class DatabaseReference {
    private final String path;
    private final Set<ValueEventListener> listeners = new CopyOnWriteArraySet<>();

    DatabaseReference(String path) {
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        // No name check here, whereas Firebase rejects names containing '.', '#', '$', '[' or ']'.
        return new DatabaseReference(path.isEmpty() ? pathString : path + "/" + pathString);
    }

    // Reads the document and hands this node to the listener on the main thread, unless it was removed by then
    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        listeners.add(listener);
        // Delivers the node once per listener; later changes are not reported, whereas Firebase
        // calls onDataChange again on each change.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!listeners.contains(listener)) {
                    return;
                }
                File file = new File(System.getProperty("firebase.database.file", "stubs/firebase/database.json"));
                JsonElement node;
                try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                    node = new Gson().fromJson(reader, JsonElement.class);
                } catch (Exception e) {
                    listener.onCancelled(new DatabaseError("Cannot read " + file.getAbsolutePath() + ": " + e));
                    return;
                }
                for (String part : path.split("/")) {
                    if (part.isEmpty()) {
                        continue;
                    }
                    node = node != null && node.isJsonObject() ? node.getAsJsonObject().get(part) : null;
                }
                listener.onDataChange(new DataSnapshot(node));
            }
        });
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        listeners.remove(listener);
    }
}
