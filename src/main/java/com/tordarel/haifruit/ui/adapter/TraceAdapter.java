/*
 * Shows logistics steps as a vertical timeline, each row with the step's text and time.
 * onBindViewHolder picks colors and connector visibility from the row's position alone: row 0 is
 * drawn green with its upper connector hidden, and the last row's lower line is hidden. The list
 * is shown in the order it was supplied.
 */
package com.tordarel.haifruit.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordarel.haifruit.R;
import com.tordarel.haifruit.bean.user.LogisticsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Logistics timeline, newest first; the newest step is marked green.
 */
public class TraceAdapter extends RecyclerView.Adapter<TraceAdapter.Holder> {
    private final Context context;
    private final List<LogisticsBean> list;

    public TraceAdapter(Context context, List<LogisticsBean> list) {
        this.context = context;
        // A null list becomes an empty one, so getItemCount and binding never see null.
        this.list = list == null ? new ArrayList<LogisticsBean>() : list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_trace, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        LogisticsBean bean = list.get(position);
        boolean first = position == 0;
        holder.tvContext.setText(bean.getContext());
        holder.tvTime.setText(bean.getTime());
        holder.tvContext.setTextColor(ContextCompat.getColor(context, first ? R.color.green : R.color.black));
        holder.ivDot.setImageResource(first ? R.drawable.order_dot_green : R.drawable.order_dot_grey);
        // INVISIBLE keeps the connector's space in the layout, unlike GONE, so rows keep the same
        // geometry.
        holder.vTop.setVisibility(first ? View.INVISIBLE : View.VISIBLE);
        // With a single item the row is both first and last, so both connectors are hidden and
        // only the green dot shows.
        holder.vLine.setVisibility(position == list.size() - 1 ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView tvContext, tvTime;
        ImageView ivDot;
        View vTop, vLine;

        Holder(View view) {
            super(view);
            tvContext = view.findViewById(R.id.tv_trace_context);
            tvTime = view.findViewById(R.id.tv_trace_time);
            ivDot = view.findViewById(R.id.iv_trace_dot);
            vTop = view.findViewById(R.id.v_trace_top);
            vLine = view.findViewById(R.id.v_trace_line);
        }
    }
}
