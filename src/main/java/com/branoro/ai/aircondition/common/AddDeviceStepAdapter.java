/*
 * Fills a list with device-binding steps. Each row shows the step text, a state label and a retry
 * control. The row's colours and label come from the item's add state: 0 waiting, 1 connecting, 2
 * failed, 3 done. The retry control is visible only in state 2. The connecting label is not per
 * item; it is the single mProgress string set through setProgress, so every row in state 1 shows
 * the same text once rows are next drawn.
 */
package com.branoro.ai.aircondition.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.au.teco.R;

import java.util.List;

/**
 * Description :绑定设备步骤
 */
public class AddDeviceStepAdapter extends ArrayAdapter<AddDeviceBean> {

    private LayoutInflater mInflater;
    private Context context;
    /**
     * Shared label for every connecting row. It is null until setProgress is called.
     */
    private String mProgress;

    public String getProgress() {
        return mProgress;
    }

    public void setProgress(String progress) {
        mProgress = progress;
    }

    /**
     * resource goes to ArrayAdapter, but getView inflates its own fixed row layout instead.
     */
    public AddDeviceStepAdapter(Context context, int resource, List<AddDeviceBean> objects) {
        super(context, resource, objects);
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        AddDeviceBean device = getItem(position);
        // A null item returns convertView unchanged, whatever was passed in.
        if (device == null) {
            return convertView;
        }
        // Inflation and view lookups happen once per row view. The holder is cached in the tag so
        // recycled views skip findViewById.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_add_device_connect_step, parent, false);
            holder = new ViewHolder();
            //设备绑定步骤显示
            holder.mConnectStep = (TextView) convertView.findViewById(R.id.add_device_connect_step);
            //设备绑定的状态
            holder.mConnectState = (TextView) convertView.findViewById(R.id.add_device_connect_state);
            //重试
            holder.mConnectRetry = (TextView) convertView.findViewById(R.id.add_device_connect_retry);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Bound on every call, so a recycled view retries the item it now shows.
        holder.mConnectRetry.setOnClickListener(device.getRetryListener());
        // 0 等待, 1 连接中, 2 失败, 3 完成
        switch (device.getDeviceAddState()) {
            case 0:
                holder.mConnectState.setText(R.string.Waiting);
                holder.mConnectState.setTextColor(context.getResources().getColor(R.color.add_device_step_entry));
                holder.mConnectStep.setTextColor(context.getResources().getColor(R.color.add_device_step_entry));
                // The retry view shows only in the failed state. Its text is set below.
                holder.mConnectRetry.setVisibility(View.INVISIBLE);
                break;
            // The label text is the shared progress string, not a per-item value.
            case 1:
                holder.mConnectState.setText(getProgress());
                holder.mConnectStep.setTextColor(context.getResources().getColor(R.color.add_device_step_connecting));
                holder.mConnectState.setTextColor(context.getResources().getColor(R.color.add_device_step_connecting));
                holder.mConnectRetry.setVisibility(View.INVISIBLE);
                break;
            case 2:
                holder.mConnectState.setText(R.string.Failed);
                holder.mConnectStep.setTextColor(context.getResources().getColor(R.color.add_device_step_failure));
                holder.mConnectState.setTextColor(context.getResources().getColor(R.color.add_device_step_failure));
                holder.mConnectRetry.setVisibility(View.VISIBLE);
                break;
            case 3:
                holder.mConnectState.setText(R.string.Done);
                holder.mConnectStep.setTextColor(context.getResources().getColor(R.color.add_device_step_done));
                holder.mConnectState.setTextColor(context.getResources().getColor(R.color.add_device_step_done));
                holder.mConnectRetry.setVisibility(View.INVISIBLE);
                break;
            // Any other state leaves the colours and retry visibility that this recycled view had
            // for its previous row.
            default:
                break;
        }

        // These two texts are set after the switch, so they are refreshed for every state,
        // including unknown ones.
        holder.mConnectStep.setText(device.getDeviceAddStep());
        holder.mConnectRetry.setText(device.getDeviceAddRetry());

        return convertView;
    }

    /**
     * Caches the three TextViews of one row so recycled views can be rebound without lookups.
     */
    class ViewHolder {
        public TextView mConnectRetry;
        private TextView mConnectState;
        private TextView mConnectStep;
    }
}
