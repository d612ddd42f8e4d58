/*
 * Lets the user pick a floor and then one of its areas on two NumberPicker wheels, and reports
 * both on confirm. regions() derives the area list from the floor wheel's current value, so
 * showRegions refills the area wheel each time the floor changes. setBuildingId must run before
 * setRegionId, because the region lookup uses the floor currently shown. Confirming with no areas
 * or no listener only closes the dialog.
 */
package dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.NumberPicker;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.model.res.AllFloorRes;
import cn.dalberex.qianhai.view.dialog.base.BaseDasDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 区域信息绑定：a floor wheel and the wheel of the chosen floor's areas; 确定 reports both.
 */
public class AddressPickerDialog extends BaseDasDialog {

    private final List<AllFloorRes.ListDTO> floors;
    private final NumberPicker mNpBuilding;
    private final NumberPicker mNpRegion;
    private OnAddressSelectListener listener;

    public AddressPickerDialog(Context context, AllFloorRes allFloorRes) {
        super(context);
        setContentView(R.layout.dialog_address_picker);
        floors = allFloorRes.getList() == null ? new ArrayList<>() : allFloorRes.getList();
        mNpBuilding = findViewById(R.id.np_building);
        mNpRegion = findViewById(R.id.np_region);
        // The array has at least one slot, so the wheel keeps a valid 0..0 range when the list is
        // empty; that slot stays null.
        String[] names = new String[Math.max(floors.size(), 1)];
        for (int i = 0; i < floors.size(); i++) {
            names[i] = floors.get(i).getName();
        }
        // Displayed values are cleared before the range changes, so an old array of another length
        // cannot clash with the new min and max.
        mNpBuilding.setDisplayedValues(null);
        mNpBuilding.setMinValue(0);
        mNpBuilding.setMaxValue(names.length - 1);
        mNpBuilding.setDisplayedValues(names);
        mNpBuilding.setOnValueChangedListener((picker, oldVal, newVal) -> showRegions(newVal));
        showRegions(0);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> onConfirm());
    }

    private List<AllFloorRes.ListDTO.AreaListDTO> regions() {
        if (floors.isEmpty() || floors.get(mNpBuilding.getValue()).getAreaList() == null) {
            return new ArrayList<>();
        }
        return floors.get(mNpBuilding.getValue()).getAreaList();
    }

    private void showRegions(int building) {
        // The floor wheel is set first because regions() reads its value.
        mNpBuilding.setValue(building);
        List<AllFloorRes.ListDTO.AreaListDTO> regions = regions();
        String[] names = new String[Math.max(regions.size(), 1)];
        for (int i = 0; i < regions.size(); i++) {
            names[i] = regions.get(i).getName();
        }
        mNpRegion.setDisplayedValues(null);
        mNpRegion.setMinValue(0);
        mNpRegion.setMaxValue(names.length - 1);
        mNpRegion.setDisplayedValues(names);
        mNpRegion.setValue(0);
    }

    public void setBuildingId(String buildingId) {
        for (int i = 0; i < floors.size(); i++) {
            if (TextUtils.equals(floors.get(i).getSystemId(), buildingId)) {
                // A matching floor moves both wheels, and the area wheel resets to its first
                // entry.
                showRegions(i);
            }
        }
    }

    public void setRegionId(String regionId) {
        List<AllFloorRes.ListDTO.AreaListDTO> regions = regions();
        for (int i = 0; i < regions.size(); i++) {
            if (TextUtils.equals(regions.get(i).getSystemId(), regionId)) {
                mNpRegion.setValue(i);
            }
        }
    }

    public void setOnAddressSelectListener(OnAddressSelectListener listener) {
        this.listener = listener;
    }

    private void onConfirm() {
        List<AllFloorRes.ListDTO.AreaListDTO> regions = regions();
        if (regions.isEmpty() || listener == null) {
            dismiss();
            return;
        }
        AllFloorRes.ListDTO building = floors.get(mNpBuilding.getValue());
        // The area index is valid because showRegions sized the wheel to this same list.
        AllFloorRes.ListDTO.AreaListDTO region = regions.get(mNpRegion.getValue());
        listener.onAddressSelect(building.getSystemId(), region.getSystemId(), building.getName(), region.getName());
    }

    public interface OnAddressSelectListener {
        void onAddressSelect(String buildingId, String regionId, String buildingName, String regionName);
    }
}
