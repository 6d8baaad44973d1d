/*
 * Click listener that reports its fixed position to the PathAdpater's listener through
 * onPathClick.
 */
package app.adapter;

import android.view.View;

import com.examples.adapter.PathAdpater;

public class PathClickListener implements View.OnClickListener {

    public final PathAdpater adapter;
    public final int position;

    public PathClickListener(PathAdpater adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // When no listener is set, the click is ignored.
        if (adapter.listener != null) {
            adapter.listener.onPathClick(position);
        }
    }
}
