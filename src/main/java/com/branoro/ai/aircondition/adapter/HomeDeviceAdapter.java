/*
 * Feeds a ListView with home rows of several kinds from one caller-owned list of DeviceItemData.
 * Each row's int type picks both its view type and its layout in getView, so the type constants,
 * getViewTypeCount and the layouts must stay in step. Device rows go through getDeviceView, which
 * caches views in a DeviceHolder and colours them by online status. Section, spacer and group rows
 * inflate their own layout once and only reset their text.
 */
package com.branoro.ai.aircondition.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.au.teco.R;
import com.branoro.ai.aircondition.common.DeviceTypes;
import com.branoro.api.model.GroupInfo;
import com.example.mideaoem.model.ApplianceInfo;

import java.util.List;

/**
 * The home list: section rows (add device, spacer, share, group header), device rows and group
 * rows.
 */
public class HomeDeviceAdapter extends BaseAdapter {

    /**
     * The type values are returned as they are by getItemViewType, and ListView needs each view
     * type in 0 to getViewTypeCount()-1, so any new type must stay below TYPE_COUNT.
     */
    public static final int TYPE_SECTION_ADD_DEVICE = 0;
    public static final int TYPE_SECTION_EMPTY = 1;
    public static final int TYPE_SECTION_SHARE_DEVICE = 2;
    public static final int TYPE_ITEM_DEVICE_DATA = 3;
    public static final int TYPE_SECTION_GROUP = 4;
    public static final int TYPE_ITEM_GROUP_DATA = 5;
    /**
     * One more than the largest type (5); a type equal to or above this breaks view recycling.
     */
    private static final int TYPE_COUNT = 6;

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The caller's list is kept, not copied, so changes to it need notifyDataSetChanged before the
     * list shows them.
     */
    private List<DeviceItemData> mItems;

    public HomeDeviceAdapter(Context context, List<DeviceItemData> items) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mItems = items;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public DeviceItemData getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // ListView hands back a recycled convertView only with the same view type, so each branch
        // of getView can rely on a reused view having its own layout.
        return getItem(position).getType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DeviceItemData item = getItem(position);
        // Types 0, 2, 4 and any other value fall to default; for example a
        // TYPE_SECTION_SHARE_DEVICE row (2) gets item_home_section with its title.
        switch (item.getType()) {
            case TYPE_ITEM_DEVICE_DATA:
                return getDeviceView(item.getApplianceInfo(), convertView, parent);
            case TYPE_ITEM_GROUP_DATA:
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.item_home_group, parent, false);
                }
                GroupInfo group = item.getGroupInfo();
                ((TextView) convertView.findViewById(R.id.home_group_name)).setText(group == null ? "" : group.getName());
                return convertView;
            case TYPE_SECTION_EMPTY:
                if (convertView == null) {
                    // The spacer row has no data, so a reused view is returned unchanged.
                    convertView = mInflater.inflate(R.layout.item_home_empty, parent, false);
                }
                return convertView;
            default:
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.item_home_section, parent, false);
                }
                ((TextView) convertView.findViewById(R.id.home_section_title)).setText(item.getTitle());
                return convertView;
        }
    }

    /**
     * Name and type name; both in the offline colour when the device is offline.
     */
    private View getDeviceView(ApplianceInfo info, View convertView, ViewGroup parent) {
        DeviceHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_home_device, parent, false);
            holder = new DeviceHolder();
            holder.name = (TextView) convertView.findViewById(R.id.home_device_name);
            holder.type = (TextView) convertView.findViewById(R.id.home_device_type);
            // Saves the layout's own colours once, at inflation, before any offline colour can
            // overwrite them.
            holder.nameColors = holder.name.getTextColors();
            holder.typeColors = holder.type.getTextColors();
            convertView.setTag(holder);
        } else {
            holder = (DeviceHolder) convertView.getTag();
        }
        String type = info.getApplianceType();
        holder.name.setText(info.getName());
        // A device with no type shows an empty type line.
        holder.type.setText(type == null ? "" : DeviceTypes.getDeviceStrName(mContext, type));
        // Both branches set a colour, because a recycled view may still carry the previous row's
        // offline colour.
        if (info.isOnlineStatus()) {
            holder.name.setTextColor(holder.nameColors);
            holder.type.setTextColor(holder.typeColors);
        } else {
            holder.name.setTextColor(DeviceTypes.OFFLINE_COLOR);
            holder.type.setTextColor(DeviceTypes.OFFLINE_COLOR);
        }
        return convertView;
    }

    /**
     * Keeps the row's own text colours so an online row gets them back after an offline one.
     */
    static class DeviceHolder {
        TextView name;
        TextView type;
        ColorStateList nameColors;
        ColorStateList typeColors;
    }

    /**
     * One row: a section with a title, a device or a group.
     */
    public static class DeviceItemData {

        private int type;
        private String title;
        private ApplianceInfo applianceInfo;
        private GroupInfo groupInfo;

        public DeviceItemData(int type, String title) {
            this.type = type;
            this.title = title;
        }

        public DeviceItemData(int type, ApplianceInfo applianceInfo) {
            this.type = type;
            this.applianceInfo = applianceInfo;
        }

        public DeviceItemData(int type, GroupInfo groupInfo) {
            this.type = type;
            this.groupInfo = groupInfo;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public ApplianceInfo getApplianceInfo() {
            return applianceInfo;
        }

        public GroupInfo getGroupInfo() {
            return groupInfo;
        }
    }
}
