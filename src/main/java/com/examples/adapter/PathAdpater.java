/*
 * Shows a list of folder path strings, each row labeled with the text after its last slash, with
 * the last row colored apart from the rest. addPath appends an entry and removePath deletes one.
 * Both end with a full refresh, so every row rebinds its color and the position its
 * PathClickListener holds.
 */
package com.examples.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.examples.filemanager.R;

import app.adapter.PathClickListener;

import java.util.List;

public class PathAdpater extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<String> paths;
    public PathListener listener;

    public PathAdpater(Context context, List<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    public interface PathListener {
        void onPathClick(int position);
    }

    public void removePath(String folder) {
        if (folder != null) {
            // Zero doubles as "not found", so a match at index 0 is never removed. The loop keeps
            // the last match: removing "/b" from ["/a", "/b", "/b"] deletes index 2.
            int removePosition = 0;
            for (int i=0; i<paths.size();i++) {
                if (paths.get(i).equals(folder)) {
                    removePosition = i;
                }
            }
            if (removePosition != 0) {
                paths.remove(removePosition);
                notifyItemRemoved(removePosition);
            }
        }
        notifyDataSetChanged();
    }

    public void addPath(String folder) {
        if (folder != null) {
            paths.add(folder);
            notifyItemInserted(paths.size()-1);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_paths, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        // Only the row at index size - 1 gets the Onbackground color; every other row gets vBg.
        if (paths.size()-1==position){
            viewHolder.mTXTName.setTextColor(context.getResources().getColor(R.color.Onbackground));
        }else {
            viewHolder.mTXTName.setTextColor(context.getResources().getColor(R.color.vBg));
        }

        String mPath = paths.get(position);
        try {
            // With no slash, lastIndexOf gives -1, so the whole string shows; "/storage/DCIM"
            // shows "DCIM", and a trailing slash gives empty text.
            viewHolder.mTXTName.setText(mPath.substring(mPath.lastIndexOf("/") + 1));
        } catch (Exception e) {
            e.printStackTrace();
            // A null path makes substring fail here, and the row reads null instead.
            viewHolder.mTXTName.setText("null");
        }
        viewHolder.mPathLayout.setOnClickListener(new PathClickListener(this, position));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mTXTName)
        public TextView mTXTName;

        @BindView(R.id.mPathLayout)
        public LinearLayout mPathLayout;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

    }
}
