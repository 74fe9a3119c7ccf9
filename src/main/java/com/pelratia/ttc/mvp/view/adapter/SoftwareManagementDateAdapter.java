/*
 * Binds each SoftInfo of the shared list to a recycled row and reports check-box changes to one
 * optional listener, along with the row's live adapter position. The check state lives in
 * SoftInfo.isSelect and is copied onto the box at every bind. The adapter never writes it back, so
 * the listener has to update the model, or a recycled row shows the old state again.
 */
package com.pelratia.ttc.mvp.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelratia.ttc.R;
import com.pelratia.ttc.bean.softwaremanagement.SoftInfo;

import java.util.List;

/**
 * Rows of the four app manager tabs: icon, name, install date and size, and a check box. The list
 * is the caller's own, refilled in place before notifyDataSetChanged.
 */
public class SoftwareManagementDateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<SoftInfo> softInfos;
    /**
     * May stay null, in which case checks are ignored. It can be set after rows are bound, because
     * the callback reads this field at click time.
     */
    private OnItemCheckListener onItemCheckListener;

    public SoftwareManagementDateAdapter(Context context, List<SoftInfo> softInfos) {
        this.context = context;
        this.softInfos = softInfos;
    }

    public void setOnItemCheckListener(OnItemCheckListener onItemCheckListener) {
        this.onItemCheckListener = onItemCheckListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached (false), because
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_software_management, parent, false);
        return new SoftViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final SoftViewHolder holder = (SoftViewHolder) viewHolder;
        SoftInfo softInfo = softInfos.get(position);
        holder.ivIcon.setImageDrawable(softInfo.getIcon());
        holder.tvName.setText(softInfo.getName());
        holder.tvDetail.setText(context.getString(R.string.apps_soft_detail, softInfo.getFirstInstallTime(),
                Formatter.formatFileSize(context, softInfo.getSize())));
        // The listener is dropped while the recycled box takes this row's state.
        holder.cbSelect.setOnCheckedChangeListener(null);
        // Without the null listener above, this setChecked would fire the previous row's callback
        // and report a change the user never made.
        holder.cbSelect.setChecked(softInfo.isSelect());
        holder.cbSelect.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Read at click time rather than captured from position, so the callback names the
            // right row after inserts or removals. NO_POSITION means the row is being removed or a
            // layout is pending, and the click is dropped.
            int adapterPosition = holder.getAdapterPosition();
            if (onItemCheckListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                onItemCheckListener.onItemChecked(holder.itemView, adapterPosition, isChecked);
            }
        });
        // A tap anywhere on the row ticks the box.
        holder.itemView.setOnClickListener(v -> holder.cbSelect.toggle());
    }

    @Override
    public int getItemCount() {
        // The count follows the caller's list directly, so any change to that list must be
        // followed by a notify call before the next layout.
        return softInfos.size();
    }

    static class SoftViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvName;
        TextView tvDetail;
        CheckBox cbSelect;

        SoftViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_soft_icon);
            tvName = itemView.findViewById(R.id.tv_soft_name);
            tvDetail = itemView.findViewById(R.id.tv_soft_detail);
            cbSelect = itemView.findViewById(R.id.cb_soft_select);
        }
    }

    public interface OnItemCheckListener {
        void onItemChecked(View itemView, int position, boolean isChecked);
    }
}
