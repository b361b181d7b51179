/*
 * Builds its whole layout in code and drives three NumberPickers as a cascade. Each picker's value
 * is an index into the list under the item selected above it, so a province change refills cities
 * and areas, and a city change refills areas. Missing levels show a single blank row and report
 * empty strings. The constructor selects the given names, and confirm reads the current indices
 * back into AreaBean objects. The listener must be set before 确定 is pressed for anything to be
 * reported.
 */
package me.dorbevo.talk.android.phone.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.dorbevo.talk.android.phone.bean.AreaBean;

/**
 * The area picker popup: three wheels (province, city, district) over the area list from the
 * server, opened on the current choice. 确定 hands the chosen names and the district's code to
 * the OnAddressCListener and closes; 取消 only closes.
 */
public class ChangeAddressPopwindow extends PopupWindow {

    public interface OnAddressCListener {
        void onClick(String province, String city, String area, String code);
    }

    private final List<AreaBean.Province> provinces;
    private final NumberPicker provincePicker;
    private final NumberPicker cityPicker;
    private final NumberPicker areaPicker;
    private OnAddressCListener addressListener;

    public ChangeAddressPopwindow(Activity activity, List<AreaBean.Province> provinces, String province,
                                  String city, String area) {
        super(activity);
        // A null list is treated as empty, giving three blank wheels and empty results.
        this.provinces = provinces == null ? new ArrayList<AreaBean.Province>() : provinces;
        float density = activity.getResources().getDisplayMetrics().density;
        // 12dp converted to pixels by truncation, used as the padding of both buttons.
        int pad = (int) (12 * density);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(activity);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = new TextView(activity);
        cancel.setText("取消");
        cancel.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(activity);
        title.setText("选择地区");
        title.setGravity(Gravity.CENTER);
        TextView sure = new TextView(activity);
        sure.setText("确定");
        sure.setTextColor(Color.parseColor("#9ED04B"));
        sure.setPadding(pad, pad, pad, pad);
        bar.addView(cancel);
        // Zero width with weight 1 lets the title take the space left between the two buttons.
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        bar.addView(sure);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(activity);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        provincePicker = new NumberPicker(activity);
        cityPicker = new NumberPicker(activity);
        areaPicker = new NumberPicker(activity);
        for (NumberPicker picker : new NumberPicker[]{provincePicker, cityPicker, areaPicker}) {
            // Blocks focus on the picker's inner text field, so the wheels scroll but no keyboard
            // opens for typing.
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            picker.setWrapSelectorWheel(false);
            wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheels);

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, with outside touch and a background drawable, so the back key or a tap
        // outside dismisses the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        String[] provinceNames = new String[this.provinces.size()];
        int provinceIndex = 0;
        for (int i = 0; i < provinceNames.length; i++) {
            provinceNames[i] = this.provinces.get(i).getName();
            // The last province whose name equals the given one is selected; with no match, or a
            // null name, index 0 is kept.
            if (provinceNames[i] != null && provinceNames[i].equals(province)) {
                provinceIndex = i;
            }
        }
        setValues(provincePicker, provinceNames, provinceIndex);
        // Must follow setValues on the province picker, because cities() reads
        // provincePicker.getValue().
        fillCities(city, area);

        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Nulls match no name, so the new province's first city and that city's first area
                // are shown.
                fillCities(null, null);
            }
        });
        cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillAreas(null);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // confirm reads the pickers before the popup closes; with no listener set, 确定 only
                // closes it.
                confirm();
                dismiss();
            }
        });
    }

    public void setAddresskListener(OnAddressCListener listener) {
        this.addressListener = listener;
    }

    private static void setValues(NumberPicker picker, String[] names, int selected) {
        // Clearing the old labels first means the range changes while no label array is set, so a
        // longer new list never meets a shorter old array.
        picker.setDisplayedValues(null);
        if (names.length == 0) {
            // An empty list still gets a 0..0 range with one blank label, so getValue stays 0 and
            // callers check whether the list is empty instead.
            picker.setMinValue(0);
            picker.setMaxValue(0);
            picker.setDisplayedValues(new String[]{""});
            picker.setValue(0);
            return;
        }
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        // selected comes from the fill methods and always lies in 0..names.length-1.
        picker.setValue(selected);
    }

    private AreaBean.Province selectedProvince() {
        // Guarded by isEmpty because the blank row still reports value 0.
        return provinces.isEmpty() ? null : provinces.get(provincePicker.getValue());
    }

    private List<AreaBean.Province.City> cities() {
        AreaBean.Province p = selectedProvince();
        // A null city list counts as empty.
        return p == null || p.getCity() == null ? new ArrayList<AreaBean.Province.City>() : p.getCity();
    }

    private AreaBean.Province.City selectedCity() {
        List<AreaBean.Province.City> cities = cities();
        // The city index is valid for this province only because every province change refills the
        // city picker first.
        return cities.isEmpty() ? null : cities.get(cityPicker.getValue());
    }

    private List<AreaBean.Province.City.Area> areas() {
        AreaBean.Province.City c = selectedCity();
        return c == null || c.getArea() == null ? new ArrayList<AreaBean.Province.City.Area>() : c.getArea();
    }

    private void fillCities(String city, String area) {
        List<AreaBean.Province.City> cities = cities();
        String[] names = new String[cities.size()];
        int index = 0;
        for (int i = 0; i < names.length; i++) {
            names[i] = cities.get(i).getName();
            if (names[i] != null && names[i].equals(city)) {
                index = i;
            }
        }
        setValues(cityPicker, names, index);
        fillAreas(area);
    }

    private void fillAreas(String area) {
        List<AreaBean.Province.City.Area> areas = areas();
        String[] names = new String[areas.size()];
        int index = 0;
        for (int i = 0; i < names.length; i++) {
            names[i] = areas.get(i).getName();
            if (names[i] != null && names[i].equals(area)) {
                index = i;
            }
        }
        setValues(areaPicker, names, index);
    }

    private void confirm() {
        if (addressListener == null) {
            return;
        }
        AreaBean.Province p = selectedProvince();
        AreaBean.Province.City c = selectedCity();
        List<AreaBean.Province.City.Area> areas = areas();
        // areas() follows the current province and city, so the area index matches this list.
        AreaBean.Province.City.Area a = areas.isEmpty() ? null : areas.get(areaPicker.getValue());
        // Example: no areas, or an area without a code, reports code "".
        String code = a != null && a.getCode() != null ? a.getCode() : "";
        // A missing province or city is reported as "".
        addressListener.onClick(p == null ? "" : p.getName(), c == null ? "" : c.getName(),
                a == null ? "" : a.getName(), code);
    }
}
