/*
 * Lists divisions as clickable category cards and reports each tap by position to a registered
 * listener. RecyclerView inflates list_category rows in onCreateViewHolder and fills each one in
 * onBindViewHolder from the divisions list, which is held by reference. A listener set with
 * setOnCategoryClickListener receives the row's position when its card is tapped. While no
 * listener is set, taps do nothing.
 */
package com.zaldavo.nilrisepharma.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zaldavo.nilrisepharma.R;
import com.zaldavo.nilrisepharma.database.DatabseDivisionList;
import com.zaldavo.nilrisepharma.util.ActivityHelper;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.BindViewHolder> {

    private Context context;
    private ArrayList<DatabseDivisionList> divisions;
    /**
     * Null until setOnCategoryClickListener is called. The click handlers read this field at tap
     * time, so setting or replacing it after rows are bound still takes effect.
     */
    private OnCategoryClickListener listener;

    public CategoryAdapter(Context context, ArrayList<DatabseDivisionList> divisions) {
        this.context = context;
        this.divisions=divisions;
    }

    public void setOnCategoryClickListener(OnCategoryClickListener listener) {
        this.listener = listener;
    }

    @Override
    public BindViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_category, parent, false);
        return new BindViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BindViewHolder holder, final int position) {
        final DatabseDivisionList division = divisions.get(position);
        if (!TextUtils.isEmpty(division.getName())) {
            // The name is lower-cased before ActivityHelper.capitalize runs, so a name such as
            // "CARDIAC" reaches capitalize as "cardiac".
            holder.txt_category_name.setText(ActivityHelper.capitalize(division.getName().toLowerCase()));
        }

        // When the division has no icon URL, no Glide request is started for this row, and the
        // image of a recycled row is cleared.
        if (!TextUtils.isEmpty(division.getDivisionIcon())) {
            // The spinning accent-coloured ring stands in while the icon loads, and the round app
            // drawable replaces it if the load fails.
            CircularProgressDrawable transformation = new CircularProgressDrawable(context);
            transformation.setStrokeWidth(5);
            transformation.setCenterRadius(25);
            transformation.setColorSchemeColors(new int[]{context.getResources().getColor(R.color.colorAccent)});
            transformation.start();
            String imageUrl = division.getDivisionIcon();
            Glide
                    .with(context)
                    .load(imageUrl)
                    .apply(new RequestOptions()
                            .placeholder(transformation)
                            .error(R.drawable.ic_crinova_round))
                    .into(holder.img_category);
        } else {
            Glide.with(context).clear(holder.img_category);
        }

        // Each bind replaces the card's handler from the row's previous item. The new handler
        // captures the position given to this bind call, not the holder's current adapter
        // position.
        holder.card_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onCategoryClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return divisions.size();
    }

    /**
     * The fields are package-visible so that the binding class can assign them.
     */
    public class BindViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.card_main)
        CardView card_main;
        @BindView(R.id.img_category)
        ImageView img_category;
        @BindView(R.id.txt_category_name)
        TextView txt_category_name;

        public BindViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The position passed to onCategoryClick indexes the divisions list given to the constructor.
     */
    public interface OnCategoryClickListener {
        public void onCategoryClick(int position);
    }
}
