/*
 * A single debug panel that collects models and shows them in dialogs on the main thread. addModel
 * queues models, and show takes the whole queue and hands it to showModels. showModels lists the
 * titles; a pick goes to openModel, which either runs the model's action or opens a second list of
 * its rows. While that second list is open, each row holds a refresher that rebuilds the list's
 * text in place.
 */
package com.telmeno.core.debugtools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.blankj.utilcode.util.ActivityUtils;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The debug panel. Models are added, then {@link #show()} lists them in a dialog over the
 * current activity; picking a model runs its action or lists its rows in a second dialog,
 * where a click on a row does what the row is for. Each {@code show()} takes the models added
 * since the last one.
 */
public final class DebugToolsManager {

    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully built object.
     */
    private static volatile DebugToolsManager instance;

    /**
     * Models added since the last show, guarded by locking on the list itself.
     */
    private final List<DebugModel> pendingModels = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Weak, so the panel does not keep an activity alive; getInstance replaces it on every call.
     */
    private volatile WeakReference<Context> lastContext = new WeakReference<>(null);

    private DebugToolsManager() {
    }

    /**
     * The panel. Its dialogs open over {@code context} when that is an activity, otherwise over the
     * current activity.
     */
    public static DebugToolsManager getInstance(Context context) {
        // Double-checked locking: the lock is taken only while no instance exists yet.
        DebugToolsManager manager = instance;
        if (manager == null) {
            synchronized (DebugToolsManager.class) {
                manager = instance;
                if (manager == null) {
                    manager = new DebugToolsManager();
                    instance = manager;
                }
            }
        }
        // The context of the most recent caller wins, even if an earlier caller's context is still
        // valid.
        manager.lastContext = new WeakReference<>(context);
        return manager;
    }

    /**
     * A null model is ignored; returns this so calls can be chained.
     */
    public DebugToolsManager addModel(DebugModel model) {
        if (model != null) {
            synchronized (pendingModels) {
                pendingModels.add(model);
            }
        }
        return this;
    }

    /** Shows the models added so far over the current activity. */
    public void show() {
        // Copies and clears the queue under the lock, so each show takes exactly the models added
        // since the previous one.
        final List<DebugModel> models;
        synchronized (pendingModels) {
            models = new ArrayList<>(pendingModels);
            pendingModels.clear();
        }
        // Dialogs need the main thread; from any other thread the work is posted to it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showModels(models);
        } else {
            mainHandler.post(() -> showModels(models));
        }
    }

    private void showModels(final List<DebugModel> models) {
        Context context = lastContext.get();
        // Uses the remembered context when it is a live activity, otherwise the top activity.
        Activity activity = context instanceof Activity && !((Activity) context).isFinishing()
                ? (Activity) context : ActivityUtils.getTopActivity();
        // With no usable activity the models are dropped silently, since the queue was already
        // cleared.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        CharSequence[] titles = new CharSequence[models.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = models.get(i).getTitle();
        }
        ListView list = new ListView(activity);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, titles));
        // The position of the clicked row indexes the same models list the titles came from.
        list.setOnItemClickListener((parent, view, position, id) -> openModel(activity, models.get(position)));
        new AlertDialog.Builder(activity)
                .setView(list)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void openModel(Activity activity, DebugModel model) {
        // A model with an action runs it and opens no row list.
        Runnable action = model.getAction();
        if (action != null) {
            action.run();
            return;
        }
        final List<DebugModelItem> items = model.getItems();
        final List<String> rows = new ArrayList<>();
        fillRows(items, rows);
        // The adapter wraps the rows list itself, so the refresher can refill that list and notify
        // without creating a new adapter.
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, rows);
        ListView list = new ListView(activity);
        list.setAdapter(adapter);
        // A click goes to the row at the same index, because fillRows adds exactly one line per
        // item in order.
        list.setOnItemClickListener((parent, view, position, id) -> items.get(position).onClick(activity));
        // Refills the text from each item's current title and value, so a changed value shows up
        // in the open list.
        Runnable refresher = () -> {
            rows.clear();
            fillRows(items, rows);
            adapter.notifyDataSetChanged();
        };
        for (DebugModelItem item : items) {
            item.setRefresher(refresher);
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(model.getTitle())
                .setView(list)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        // On dismiss the refreshers are cleared, so rows no longer redraw a list that has closed.
        dialog.setOnDismissListener(d -> {
            for (DebugModelItem item : items) {
                item.setRefresher(null);
            }
        });
        dialog.show();
    }

    private static void fillRows(List<DebugModelItem> items, List<String> rows) {
        for (DebugModelItem item : items) {
            String title = item.getTitle();
            String value = item.getValueText();
            // An empty or null value shows the title alone, and String.valueOf turns a null title
            // into "null"; otherwise the value goes on a second line.
            rows.add(TextUtils.isEmpty(value) ? String.valueOf(title) : title + "\n" + value);
        }
    }
}
