/*
 * Builds the base manager's content view and carries out its file actions. The constructor lays
 * out two storage sections, internal then external, each one a drop target. It then goes through
 * the pair's entries for the current product: an entry not on the device gets a download button,
 * and a downloaded one gets a row in the section its folder belongs to. The manager is itself the
 * delete and move action that its rows and drop targets call, and the click listener of OK and of
 * the download buttons.
 */
package com.evrivo.noreg.pons.basic.bulgarian_spanish.dialogs;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrivo.noreg.pons.basic.bulgarian_spanish.AppUtils;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.ContentManager;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.DictionaryBase;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.DictionarySource;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.R;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.ResultCallback;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.catalog.GameEntry;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.catalog.GameListType;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.catalog.LanguagePair;
import com.torvibex.ActionBarActivity;
import com.torvibex.dictionary.DictionaryInstaller;
import com.torvibex.dictionary.DownloadCompleteCallback;
import com.torvibex.dictionary.LaunchApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedList;

/**
 * The manager of the pair's bases: a control for each entry not on the device, which downloads
 * it, and a section for each place downloads are kept (internal, external) with a row for each
 * base there. A row's delete control deletes its files; a long press drags it onto the other
 * section, which moves them there. OK closes the manager.
 */
public final class BaseManager implements BaseDeleteAction, BaseMoveAction, View.OnClickListener {
    public final View contentView;
    final ActionBarActivity activity;
    final DownloadCompleteCallback callback;

    public BaseManager(ActionBarActivity activity, DownloadCompleteCallback callback) {
        this.activity = activity;
        this.callback = callback;
        contentView = activity.getLayoutInflater().inflate(R.layout.manage, null);
        contentView.findViewById(R.id.ok).setOnClickListener(this);
        LanguagePair pair = LaunchApplication.getLanguagePair();
        ContentManager content = ContentManager.getInstance();
        LinearLayout sections = (LinearLayout) contentView.findViewById(R.id.sections);
        LinkedList sectionViews = new LinkedList();
        // Internal is added first and external second, and the placing of downloaded bases below
        // relies on these being index 0 and index 1 of sectionViews.
        for (boolean external : new boolean[]{false, true}) {
            View section = activity.getLayoutInflater().inflate(R.layout.manage_storage, sections, false);
            ((TextView) section.findViewById(R.id.title)).setText(external ? R.string.download_destination_external : R.string.download_destination_internal);
            // Each section drops into its own content list and into its own folder, from
            // content.getDirectory(external).
            section.setOnDragListener(new BaseDragListener(this, activity, pair, (LinearLayout) section.findViewById(R.id.content), sectionViews, content.getDirectory(external)));
            sections.addView(section);
            sectionViews.add(section);
        }
        LinearLayout downloads = (LinearLayout) contentView.findViewById(R.id.downloads);
        for (GameEntry entry : pair.getEntries(LaunchApplication.getProductKey(), GameListType.values())) {
            DictionarySource source = content.getSource(pair, entry);
            // Entries of any source other than NONE or DOWNLOADED get neither a button nor a row.
            if (source == DictionarySource.NONE) {
                Button button = new Button(activity);
                button.setText(activity.getString(R.string.download_base, entry.getId(), AppUtils.formatSize(entry.getSize())));
                // The tag carries the entry to onClick, which downloads it.
                button.setTag(entry);
                button.setOnClickListener(this);
                downloads.addView(button);
            } else if (source == DictionarySource.DOWNLOADED) {
                DictionaryBase base = content.getStatus(entry);
                // A base whose file sits directly in the internal folder goes to section 0, and a
                // base in any other folder goes to section 1.
                boolean external = !new File(base.path).getParentFile().equals(content.getDirectory(false));
                LinearLayout target = (LinearLayout) ((View) sectionViews.get(external ? 1 : 0)).findViewById(R.id.content);
                View row = activity.getLayoutInflater().inflate(R.layout.manage_base, target, false);
                target.addView(row);
                addBaseView(this, activity, this, pair, base, entry, row, target, sectionViews, this);
            }
        }
        // Runs once all rows are placed, so each section's empty hint matches its rows.
        updateSections(sectionViews);
    }

    /** OK closes the manager; an entry's control downloads it. */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ok) {
            activity.finish();
        } else {
            DictionaryInstaller.download(activity, (GameEntry) view.getTag(), callback);
        }
    }

    /** The base and the others of its entry. */
    static DictionaryBase[] collectBases(DictionaryBase dictionary, LinkedList dictionaries) {
        // The given base comes first, then the others in their order. With null others, the result
        // has one element.
        LinkedList bases = new LinkedList();
        bases.add(dictionary);
        if (dictionaries != null) {
            bases.addAll(dictionaries);
        }
        return (DictionaryBase[]) bases.toArray(new DictionaryBase[0]);
    }

    /** A section without bases shows where to drop one. */
    static void updateSections(LinkedList sectionViews) {
        for (Object section : sectionViews) {
            // The hint reflects the rows only as of this call, so it must run again after a row is
            // added or removed.
            boolean empty = ((LinearLayout) ((View) section).findViewById(R.id.content)).getChildCount() == 0;
            ((View) section).findViewById(R.id.empty).setVisibility(empty ? View.VISIBLE : View.GONE);
        }
    }

    /** Binds a base's row in its section: its title, the delete control and the long press that drags it. */
    static void addBaseView(BaseManager manager, Context context, BaseDeleteAction deleteAction, LanguagePair pair, DictionaryBase dictionary,
            GameEntry entry, View row, LinearLayout target, LinkedList sectionViews, BaseMoveAction moveAction) {
        // The drop target reads this tag to learn the dragged entry, so it is set before the long
        // press can start a drag.
        row.setTag(entry);
        ((TextView) row.findViewById(R.id.title)).setText(entry.getId() + " (" + AppUtils.formatSize(entry.getSize()) + ")");
        // The context is cast to Activity, so callers must pass one. The delete listener starts
        // with a fresh empty list of further bases.
        row.findViewById(R.id.delete).setOnClickListener(new DeleteBaseClickListener(manager, (Activity) context, deleteAction, pair, dictionary,
                new LinkedList(), entry, target, row, sectionViews));
        row.setOnLongClickListener(new DragStartListener(manager, dictionary, row));
    }

    @Override
    public Boolean tryDeleteBases(BaseManager manager, LanguagePair languagePair, DictionaryBase[] dictionaries, GameEntry entry) {
        boolean deleted = true;
        for (DictionaryBase base : dictionaries) {
            // The &= still runs delete for every base after a failure, and the result is true only
            // if every delete succeeded.
            deleted &= new File(base.path).delete();
        }
        return deleted;
    }

    /** Moves the bases' files into the folder of dictionary, the base at its new place. */
    @Override
    public Boolean tryMoveBases(BaseManager manager, LanguagePair languagePair, DictionaryBase[] dictionaries, DictionaryBase dictionary, GameEntry entry, ResultCallback callback) {
        // The callback hears null before any file moves and then the Boolean outcome, both on the
        // caller's thread and before this method returns.
        callback.onResult(null);
        File directory = new File(dictionary.path).getParentFile();
        boolean moved = true;
        for (DictionaryBase base : dictionaries) {
            File from = new File(base.path);
            // Each file keeps its name and lands in the target's folder. For example, a file named
            // K dropped on the external section ends as K in the external folder.
            moved &= move(from, new File(directory, from.getName()));
        }
        if (entry.getType() == GameListType.SOUND) {
            // The reset happens whenever the entry is a sound pack, whether or not every file
            // moved.
            LaunchApplication.getInstance().getSoundManager().reset();
        }
        callback.onResult(moved);
        return moved;
    }

    /** Renames the file, or copies it when the folders are on different volumes. */
    private static boolean move(File from, File to) {
        // The target folder is created first, because both the rename and the copy need it to
        // exist.
        to.getParentFile().mkdirs();
        // A false rename falls through to a byte-by-byte copy.
        if (from.renameTo(to)) {
            return true;
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            // The stream's read returns -1 at the end, which ends the loop; the buffer is never
            // empty, so a 0 does not occur.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // A failed copy removes the partial target and leaves the source in place.
            to.delete();
            return false;
        }
        // After a full copy, the result is whether the source could be deleted. If it could not,
        // the file stays in both folders and false is returned.
        return from.delete();
    }
}
