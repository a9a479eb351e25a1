/*
 * Assigns the icon, name, description and the edit, delete and present containers of a
 * GroupListAdapter row to its holder's fields. ButterKnife.bind in the holder constructor finds
 * this class by the holder's class name with _ViewBinding appended and runs this constructor, so
 * the holder fields must stay visible within the package.
 */
package com.zaldavo.nilrisepharma.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldavo.nilrisepharma.R;

public class GroupListAdapter$BindViewHolder_ViewBinding implements Unbinder {

    public GroupListAdapter$BindViewHolder_ViewBinding(GroupListAdapter.BindViewHolder bindViewHolder, View view) {
        // Each lookup throws if its id is missing from the row or the view has another type, and
        // the quoted text names the field in that error message.
        bindViewHolder.img_group = Utils.findRequiredViewAsType(view, R.id.img_group, "field 'img_group'", ImageView.class);
        bindViewHolder.txt_group_name = Utils.findRequiredViewAsType(view, R.id.txt_group_name, "field 'txt_group_name'", TextView.class);
        bindViewHolder.txt_group_description = Utils.findRequiredViewAsType(view, R.id.txt_group_description, "field 'txt_group_description'", TextView.class);
        bindViewHolder.relative_edit = Utils.findRequiredViewAsType(view, R.id.relative_edit, "field 'relative_edit'", RelativeLayout.class);
        bindViewHolder.relative_delete = Utils.findRequiredViewAsType(view, R.id.relative_delete, "field 'relative_delete'", RelativeLayout.class);
        bindViewHolder.relative_present = Utils.findRequiredViewAsType(view, R.id.relative_present, "field 'relative_present'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
    }
}
