/*
 * Debug screen for viewing and overriding A/B test assignment, with a switch between local
 * (manual) mode and remote mode. In local mode, the enabled experiments are a comma-joined code
 * string stored by AbTestConfig and edited through a typed-code field, the grouped list and
 * per-group dialogs. Remote mode lists the experiments AbTestHelper reports. Every edit follows
 * the same order: write the new string with setLocalConfig, call AbTestHelper.refreshEnabledIds,
 * then refresh the adapter and the close-all button, so the UI shows the stored state.
 */
package com.telsatec.fotosweet.sweetselfieplus.screenx.phonephoto;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.quarerio.cameraselfie.telriren.sweetcamera.R;
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.AbtestSettingBinding;
import com.quarerio.cameraselfie.telriren.sweetcamera.data.abtest.ABTestEntry;
import com.quarerio.cameraselfie.telriren.sweetcamera.util.AbTestHelper;
import com.elrovio.statistics.AnalyticsAgent2;
import com.elrovio.util.MainThreadHelper;
import com.renvozo.library.abtesting.ABTestingManager;
import com.renvozo.library.util.Debug.Debug;

import app.beauty.prefs.AbTestConfig;
import app.toast.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OneSweet17Activity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private AbtestSettingBinding binding;
    private GroupAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the data-binding layout, which the rest of the class reaches through binding;
        // some plain views are looked up by id instead.
        binding =DataBindingUtil.setContentView(this, R.layout.activity_abtest_setting);
        setupViews();
    }

    private void setupViews() {
        findViewById(R.id.ibtn_left).setOnClickListener(this);

        // The session and device id fields are filled only when the analytics agent returns a
        // non-empty value, and otherwise keep their layout text.
        if (!TextUtils.isEmpty(AnalyticsAgent2.getSessionId())) {
            TextView gidView = findViewById(R.id.tv_gid);
            gidView.setText(AnalyticsAgent2.getSessionId());
        }

        if (!TextUtils.isEmpty(AnalyticsAgent2.getDeviceId())) {
            TextView gidView = findViewById(R.id.tv_oversea_gid);
            gidView.setText(AnalyticsAgent2.getDeviceId());
        }

        binding.experimentText.setMovementMethod(ScrollingMovementMethod.getInstance());

        // In local mode, refreshExperimentList runs before setupGroupList. At that point adapter
        // is still null, so the first refresh only sets the label and button, and setupGroupList
        // pushes the codes into the new adapter.
        boolean useLocal = AbTestConfig.isUseLocal(this);
        if (useLocal) {
            binding.headerLayout.setVisibility(View.VISIBLE);
            refreshExperimentList();
            setupGroupList();

        } else {
            binding.headerLayout.setVisibility(View.GONE);
            showCurrentExperiments();

        }
        updateTestButton(useLocal);

        // The initial checked state is set before the listener is attached, so opening the screen
        // does not run onCheckedChanged and rewrite the stored mode.
        binding.switchView.setChecked(useLocal);
        binding.switchView.setOnCheckedChangeListener(this);
        // Toggles the typed code in the local list. Integer.valueOf throws on non-numeric input,
        // which the catch below logs, and codes missing from ABTestDataEnum are rejected with a
        // toast.
        binding.titleView.setOnClickListener(v -> {
            try {
                String experimentCodes = binding.inputField.getText().toString();
                ABTestDataEnum selectedabTextByCode = ABTestDataEnum.findAbTextByCode(Integer.valueOf(experimentCodes));
                if (selectedabTextByCode == null){
                    ToastUtils.showShort2("该实验码尚未配置");
                    return;
                }
                String enabledExperimentIds = getExperimentCodes(true);
                boolean enabled = enabledExperimentIds.contains(experimentCodes);
                if (!enabled) {
                    // To enable, the code is appended with a comma only when the list is
                    // non-empty; for example "8515" plus 8728 gives "8515,8728".
                    enabledExperimentIds = enabledExperimentIds + (TextUtils.isEmpty(enabledExperimentIds) ? "" : ",") + experimentCodes;
                } else {
                    // To disable, the code text is removed and a doubled comma collapses; for
                    // example "8515,8516,8728" minus 8516 gives "8515,,8728" and then "8515,8728".
                    enabledExperimentIds = enabledExperimentIds.replace(experimentCodes, "");
                    enabledExperimentIds = enabledExperimentIds.replaceAll(",,", ",");
                }

                // Strips the comma left at either end when the removed code was first or last; for
                // example "8515,8516" minus 8515 leaves ",8516", which becomes "8516".
                if (enabledExperimentIds.endsWith(",")) {
                    enabledExperimentIds = enabledExperimentIds.substring(0, enabledExperimentIds.length() - 1);
                }

                if (enabledExperimentIds.startsWith(",")) {
                    enabledExperimentIds = enabledExperimentIds.substring(1);
                }
                AbTestConfig.setLocalConfig(this, enabledExperimentIds);
                AbTestHelper.refreshEnabledIds(this);
                setupGroupList();
                refreshExperimentList();

                ToastUtils.showCentered(selectedabTextByCode.getName() + "开启成功");

                // Runs after a 200 ms delay: it clears the input, hides the toggle button and the
                // soft keyboard, and drops focus.
                MainThreadHelper.postDelayedToMain( () ->{
                    binding.inputField.setText("");
                    binding.titleView.setVisibility(View.GONE);
                    InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(binding.inputField.getWindowToken(), 0);
                    binding.inputField.clearFocus();
                }, 200L);
            } catch (Exception e) {
                Debug.error(e);
            }
        });

        binding.inputField.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
          // The toggle button appears only for 4- or 5-character input, the lengths of the
          // configured codes such as 2000 and 10125. Its label reflects whether the text already
          // occurs in the local list.
          if ( s.length() == 5 ||  s.length() == 4) {
              binding.titleView.setVisibility(View.VISIBLE);
              String enabledExperimentIds = getExperimentCodes(true);
              boolean enabled = enabledExperimentIds.contains(s.toString());
              if (enabled) {
                  binding.titleView.setTextColor(Color.RED);
                  binding.titleView.setText("关闭该实验");
              } else {
                  binding.titleView.setTextColor(Color.BLACK);
                  binding.titleView.setText("开启该实验");
              }
          }else {
              binding.titleView.setVisibility(View.GONE);
          }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Called after every local edit. It relabels the header for manual mode, pushes the current
     * local string into the adapter when one exists, and re-evaluates the close-all button.
     */
    private void refreshExperimentList() {
        binding.experimentText.setTextColor(Color.BLUE);
        binding.experimentText.setText("手动模式（下表）");
        String experimentCodes = getExperimentCodes(true);

        if (adapter != null) {
            adapter.setSelectedCodes(experimentCodes);
            adapter.notifyDataSetChanged();
        }

        updateTestButton(true);
    }

    private void setupGroupList() {
        // The adapter and its group states are built only once, and later calls just refresh the
        // selection below. Each group's title is its first member's label.
        if (adapter == null) {
            List<List<ABTestDataEnum>> groups = ABTestDataEnum.divide2Groups();
            List<ABTestPanelState> newGroupItems = new ArrayList<>();
            for (List<ABTestDataEnum> group : groups) {
                ABTestPanelState newGroup = new ABTestPanelState();
                newGroup.setItems(group);
                newGroup.setTitle(group.get(0).getGroupName());
                newGroupItems.add(newGroup);
            }
            adapter = new GroupAdapter(this, newGroupItems);
            binding.recyclerView.setAdapter(adapter);

            // Here data is used as the clicked row's index into newGroupItems. The group's members
            // go to ListDialogFragment as a serialized list, and the dialog's toggle result is
            // routed into setExperimentEnabled.
            adapter.setOnItemClickListener((view, viewHolder, position, data) -> {
                // show dialog
                List<ABTestDataEnum> items = newGroupItems.get(data).getItems();
                ListDialogFragment dialog = new ListDialogFragment();
                Bundle args = new Bundle();
                args.putSerializable("data", (Serializable) items);
                dialog.setArguments(args);
                dialog.showOnTopActivity();

                dialog.setListener((item, enabled) -> setExperimentEnabled(item, enabled));
            });

            adapter.setGroupSelectListener(groupItems -> {
                // Of the group's members present in the local list, the last one found is kept. It
                // is passed with enabled=true, which removes that code from the list.
                int selectedCode = 0;
                // 找到选中的实验ID
                for (ABTestDataEnum groupItem : groupItems) {
                    if (getExperimentCodes(true).contains(String.valueOf(groupItem.getCode()))) {
                        selectedCode = groupItem.getCode();
                    }
                }
                setExperimentEnabled(selectedCode, true);
            });
        }
        // Runs on every call so a reused adapter reflects the latest stored string.
        adapter.setSelectedCodes(getExperimentCodes(true));
        adapter.notifyDataSetChanged();
    }

    /**
     * 展示当前的实验
     */
    private void showCurrentExperiments() {
        // Builds one line per reported entry, in the form "name -code：X -count:Y". Entries whose
        // code is not in ABTestDataEnum are skipped. A null or fully skipped list shows the red
        // "暂无实验" text.
        StringBuilder experiments = new StringBuilder();
        List<ABTestEntry> abTestItems = AbTestHelper.getAbTestItems(this);
        if (abTestItems != null) {
            for (ABTestEntry item : abTestItems) {
                ABTestDataEnum testDataEnum = ABTestDataEnum.findAbTextByCode(item.getCode());
                if (testDataEnum == null) {
                    // 如果实验码没在枚举类中配置，就忽略
                    continue;
                }
                if (!TextUtils.isEmpty(experiments.toString())) {
                    experiments.append("\n");
                }
                experiments.append(testDataEnum.getName());
                experiments.append(" -code：");
                experiments.append(testDataEnum.getCode());
                experiments.append(" -count:");
                experiments.append(item.getCount());
            }
        }

        if (TextUtils.isEmpty(experiments.toString())) {
            binding.experimentText.setTextColor(Color.RED);
            binding.experimentText.setText("暂无实验");
        } else {
            binding.experimentText.setTextColor(Color.BLACK);
            binding.experimentText.setText(experiments.toString());
        }
    }

    /**
     * true returns the stored comma-joined local string; false returns the testing manager's JSON
     * of remote codes.
     */
    private String getExperimentCodes(boolean local) {
        if (local) {
            return AbTestConfig.getLocalConfig(this);
        } else {
            return ABTestingManager.getCodesJson(this);
        }
    }

    /**
     * The close-all button is visible only in local mode and only while the stored local list is
     * non-empty.
     */
    private void updateTestButton(boolean local) {
        Button closeTestButton = findViewById(R.id.btn_close_test);
        boolean showCloseTestButton = local && !TextUtils.isEmpty(getExperimentCodes(true));
        closeTestButton.setVisibility(showCloseTestButton ? View.VISIBLE : View.GONE);
    }

    /**
     * Its View argument is unused. It clears the local list, then follows the same refresh order
     * as a single toggle.
     */
    public void close_all_text(View v) {
        // remove values
        AbTestConfig.setLocalConfig(this, "");

        AbTestHelper.refreshEnabledIds(this);

        setupGroupList();
        refreshExperimentList();
    }

    //=====================================
    // OnCheckedChangeListener
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Persists the chosen mode first, so later reads of the local or remote state match the
        // switch. It then swaps between the editable group list and the read-only remote summary.
        AbTestConfig.setUseLocal(this, isChecked);
        updateTestButton(isChecked);

        if (isChecked) {
            setupGroupList();
            refreshExperimentList();
            binding.headerLayout.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.VISIBLE);
        } else {
            showCurrentExperiments();
            binding.headerLayout.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.GONE);
        }
    }

    //=====================================
    // OnClickListener
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ibtn_left) {
            finish();
        }
    }

    /**
     * 显示RemoteData
     */
    public void showRemoteData(View view) {
        // Shows the remote codes JSON, pretty-printed by JsonFormatter, in a text dialog.
        TextDialogFragment dialog = new TextDialogFragment();
        Bundle args = new Bundle();
        args.putString("data", JsonFormatter.format(getExperimentCodes(false)));
        dialog.setArguments(args);
        dialog.showOnTopActivity();
    }

    /**
     * The enabled flag gives the code's current state, and the method flips it. false appends the
     * code, as in "" plus 8515 giving "8515". true removes it and then cleans commas, as the
     * typed-code toggle does.
     */
    private void setExperimentEnabled(int selectedCode, boolean enabled) {
        if (!enabled) {
            // 选中
            String enabledExperimentIds = getExperimentCodes(true);
            enabledExperimentIds = enabledExperimentIds + (TextUtils.isEmpty(enabledExperimentIds) ? "" : ",") + selectedCode;
            AbTestConfig.setLocalConfig(this, enabledExperimentIds);

            AbTestHelper.refreshEnabledIds(this);
        } else {
            String enabledExperimentIds = getExperimentCodes(true);
            enabledExperimentIds = enabledExperimentIds.replace(String.valueOf(selectedCode), "");
            enabledExperimentIds = enabledExperimentIds.replace(",,", ",");

            if (enabledExperimentIds.endsWith(",")) {
                enabledExperimentIds = enabledExperimentIds.substring(0, enabledExperimentIds.length() - 1);
            }

            if (enabledExperimentIds.startsWith(",")) {
                enabledExperimentIds = enabledExperimentIds.substring(1);
            }

            AbTestConfig.setLocalConfig(this, enabledExperimentIds);
            AbTestHelper.refreshEnabledIds(this);
        }

        // Both branches end here, so the adapter and close-all button track the newly written
        // string.
        refreshExperimentList();
    }
}
