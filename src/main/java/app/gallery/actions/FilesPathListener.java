package app.gallery.actions;

import com.examples.adapter.PathAdpater;
import com.examples.fragment.FilesFragment;

public class FilesPathListener implements PathAdpater.PathListener {
    public final FilesFragment fragment;

    public FilesPathListener(FilesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPathClick(int pos) {
        // step back until the tapped path entry is the last one
        for (int i = this.fragment.pathStack.size() - 1; i > pos; i--) {
            // Stack size 5 and pos 2 call navigateUp twice (i = 4, 3); a pos at or past the top
            // does nothing.
            this.fragment.navigateUp();
        }
    }
}
