/*
 * Shows floors in one list and the areas of the selected floor in another, and reports a tapped
 * area together with its floor. selectFloor is the one place that changes the selection. It
 * records the floor and marks it among floors. It copies that floor's areas into the areas list
 * that AreaAdapter shows, marks the area whose id equals regionId, and refreshes both adapters.
 * setRegionId reruns selectFloor on the current floor, so the mark appears without a floor change.
 */
package dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.model.res.AllFloorRes;
import cn.dalberex.qianhai.view.dialog.adapter.FloorAdapter;
import cn.dalberex.qianhai.view.dialog.base.BaseDasDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import util.StringUtils;

/**
 * 选择区域：floors on the left, the areas of the chosen floor on the right; a tap on an area
 * reports the floor and the area to the listener.
 */
public class AreaSelectDialog extends BaseDasDialog {

    private final List<AllFloorRes.ListDTO> floors;
    /**
     * This list backs AreaAdapter. It is cleared and refilled rather than replaced, so the adapter
     * keeps holding the same list.
     */
    private final List<AllFloorRes.ListDTO.AreaListDTO> areas = new ArrayList<>();
    private final FloorAdapter floorAdapter;
    private final AreaAdapter areaAdapter;
    private AllFloorRes.ListDTO floor;
    /**
     * Compared with each area's id on every selectFloor; it stays null until setRegionId is
     * called.
     */
    private String regionId;
    private OnAreaChosenListener listener;

    public AreaSelectDialog(Context context, AllFloorRes allFloorRes) {
        super(context);
        setContentView(R.layout.dialog_area_select);
        floors = allFloorRes.getList();
        RecyclerView rvFloor = findViewById(R.id.rv_floor);
        RecyclerView rvArea = findViewById(R.id.rv_area);
        floorAdapter = new FloorAdapter(floors);
        rvFloor.setLayoutManager(new LinearLayoutManager(context));
        rvFloor.setAdapter(floorAdapter);
        floorAdapter.setOnItemChildClickListener((adapter, view, position) -> selectFloor(floors.get(position)));
        areaAdapter = new AreaAdapter(areas);
        rvArea.setLayoutManager(new LinearLayoutManager(context));
        rvArea.setAdapter(areaAdapter);
        areaAdapter.setOnItemChildClickListener((adapter, view, position) -> onAreaClick(areas.get(position)));
        // The first floor is shown until setBuildingId picks another one.
        if (!floors.isEmpty()) {
            selectFloor(floors.get(0));
        }
    }

    public void setBuildingId(String buildingId) {
        for (AllFloorRes.ListDTO item : floors) {
            if (TextUtils.equals(item.getSystemId(), buildingId)) {
                selectFloor(item);
            }
        }
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
        // floor is null only while no floor has been selected; selectFloor then returns without
        // changing anything.
        selectFloor(floor);
    }

    public void setOnAreaChosenListener(OnAreaChosenListener listener) {
        this.listener = listener;
    }

    private void selectFloor(AllFloorRes.ListDTO floor) {
        if (floor == null) {
            return;
        }
        this.floor = floor;
        for (AllFloorRes.ListDTO item : floors) {
            item.setSelect(item == floor);
        }
        areas.clear();
        if (floor.getAreaList() != null) {
            areas.addAll(floor.getAreaList());
        }
        for (AllFloorRes.ListDTO.AreaListDTO area : areas) {
            area.setSelect(TextUtils.equals(area.getSystemId(), regionId));
        }
        floorAdapter.notifyDataSetChanged();
        areaAdapter.notifyDataSetChanged();
    }

    private void onAreaClick(AllFloorRes.ListDTO.AreaListDTO area) {
        if (listener != null) {
            // floor is set here, because areas are listed only after selectFloor has stored it.
            listener.onAreaChosen(floor.getSystemId(), area.getSystemId(), floor.getName(), area.getName());
        }
    }

    public interface OnAreaChosenListener {
        void onAreaChosen(String buildingId, String regionId, String buildingName, String regionName);
    }

    /**
     * Reuses the floor row layout; a selected area's name is shown in blue, the others in dark
     * grey.
     */
    private static class AreaAdapter extends BaseQuickAdapter<AllFloorRes.ListDTO.AreaListDTO, BaseViewHolder> {

        AreaAdapter(List<AllFloorRes.ListDTO.AreaListDTO> data) {
            super(R.layout.item_floor, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AllFloorRes.ListDTO.AreaListDTO item) {
            TextView nameTextView = helper.getView(R.id.tv_floor_name);
            nameTextView.setText(StringUtils.nullToEmpty(item.getName()));
            nameTextView.setTextColor(item.isSelect() ? Color.parseColor("#007DF9") : Color.parseColor("#232D36"));
            // Registering the row for clicks is what lets the child-click listener report the
            // tapped position.
            helper.addOnClickListener(R.id.fl_floor_item);
        }
    }
}
