/*
 * Lists groups, each with a letter icon, an optional description and three action areas.
 * RecyclerView inflates list_group rows and binds each one from the groups list, which is held by
 * reference. Taps on edit, delete and present are passed by position to the OnGroupActionListener
 * set with setOnGroupActionListener, and are ignored while none is set. The adapter never changes
 * the list, so whoever changes it must notify the adapter.
 */
package com.zaldavo.nilrisepharma.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldavo.nilrisepharma.R;
import com.zaldavo.nilrisepharma.database.DatabaseGroupList;
import com.zaldavo.nilrisepharma.util.LetterIcons;

import textdrawable.TextDrawable;

import java.util.ArrayList;

public class GroupListAdapter extends RecyclerView.Adapter<GroupListAdapter.BindViewHolder> {

    private Context context;
    /**
     * Read when a tap happens rather than when the row is bound, so a listener set later applies
     * to rows already shown.
     */
    private OnGroupActionListener listener;
    private ArrayList<DatabaseGroupList> groups;

    public GroupListAdapter(Context context, ArrayList<DatabaseGroupList> groups) {
        this.context = context;
        this.groups = groups;
    }

    public void setOnGroupActionListener(OnGroupActionListener listener) {
        this.listener = listener;
    }

    @Override
    public BindViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_group, parent, false);
        return new BindViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BindViewHolder holder, final int position) {
        final DatabaseGroupList category = groups.get(position);

        // Name and icon are both reset in the empty case because holders are recycled; otherwise a
        // row would keep the previous group's name and letter. charAt(0) runs only for a non-empty
        // name, so "Cardio" yields "C" and no index error can occur.
        if (!TextUtils.isEmpty(category.getName())) {
            holder.txt_group_name.setText(category.getName());

            // Icon drawn from the first letter of the group name
            TextDrawable drawable = LetterIcons.create(context, String.valueOf(category.getName().charAt(0)), true);
            holder.img_group.setImageDrawable(drawable);
        } else {
            holder.txt_group_name.setText("");
            holder.img_group.setImageDrawable(null);
        }

        // A recycled row may have hidden the description, so it is shown again when there is one.
        if (!TextUtils.isEmpty(category.getDescription())) {
            holder.txt_group_description.setText(category.getDescription());
            holder.txt_group_description.setVisibility(View.VISIBLE);
        } else {
            holder.txt_group_description.setVisibility(View.GONE);
        }

        // Each bind replaces all three handlers on the recycled row. Each handler captures this
        // bind's position and checks the listener only when tapped.
        holder.relative_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onEditClick(position);
            }
        });

        holder.relative_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onDeleteClick(position);
            }
        });

        holder.relative_present.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onPresentClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    /**
     * The fields are package-visible so that the binding class can assign them.
     */
    public class BindViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_group)
        ImageView img_group;
        @BindView(R.id.txt_group_name)
        TextView txt_group_name;
        @BindView(R.id.txt_group_description)
        TextView txt_group_description;
        @BindView(R.id.relative_edit)
        RelativeLayout relative_edit;
        @BindView(R.id.relative_delete)
        RelativeLayout relative_delete;
        @BindView(R.id.relative_present)
        RelativeLayout relative_present;

        public BindViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Each position indexes the groups list as it stood when the row was bound.
     */
    public interface OnGroupActionListener {
        public void onEditClick(int position);

        public void onDeleteClick(int position);

        public void onPresentClick(int position);
    }
}
