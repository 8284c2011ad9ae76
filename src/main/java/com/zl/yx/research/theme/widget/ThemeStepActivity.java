/*
 * Shows one training theme and its steps. It reads the theme JSON and room id from the launching
 * intent, requests the theme and its steps from the server, and sorts the steps by study category
 * into four lists. The YTSJ steps and the files of the first ZJYL step fill two list views, and
 * tapping a row opens a practice screen or a resource viewer. The CGJJ and PJZJ lists only feed
 * the upload and comment buttons, which use their first entry. All four lists are emptied before
 * each request and refilled by the response callback.
 */
package com.zl.yx.research.theme.widget;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zl.yx.R;
import com.zl.yx.common.BaseActivity;
import com.zl.yx.common.BaseStringCallback;
import com.zl.yx.util.DisplayUtil;
import com.zl.yx.util.OesApi;
import com.zl.yx.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ThemeStepActivity extends BaseActivity {

    @BindView(R.id.head_title)
    TextView headTitle;
    @BindView(R.id.theme_plan_content)
    TextView themePlanContent;
    @BindView(R.id.theme_step_lv_ytsj)
    ListView themeStepLvYtsj;
    @BindView(R.id.theme_step_lv_zjyl)
    ListView themeStepLvZjyl;

    @OnClick(R.id.left)
    void returnMain() {
        finish();
    }

    @OnClick(R.id.theme_plan_detail)
    void toThemeDtail() {
        Intent intent = new Intent(this, ThemeDetailPlanActivity.class);
        // theme_id here comes from the intent's theme JSON, read in init, not from the server
        // response.
        intent.putExtra("theme_id", theme_id);
        startActivity(intent);
    }

    @OnClick(R.id.theme_step_cgsc)
    void toCGSC() {
        // Does nothing until a successful response has set theme and put at least one CGJJ step in
        // cgjjDatas. Only the first CGJJ step's category, id and state are passed on.
        if (theme == null || cgjjDatas == null || cgjjDatas.isEmpty()) {
            return;
        }
        Intent intent = new Intent(ThemeStepActivity.this, UploadActivity.class);
        intent.putExtra("theme_id", StringUtils.getMapKeyVal(theme, "train_topic_id"));
        intent.putExtra("study_cat", StringUtils.getMapKeyVal(cgjjDatas.get(0), "study_cat"));
        intent.putExtra("step_id", StringUtils.getMapKeyVal(cgjjDatas.get(0), "train_topic_step_id"));
        intent.putExtra("step_state", StringUtils.getMapKeyVal(cgjjDatas.get(0), "step_state"));
        intent.putExtra("room_id", room_id);
        startActivity(intent);
    }

    @OnClick(R.id.theme_step_pjzj)
    void toPLZJ() {
        // Same guard as toCGSC, but for the PJZJ steps. Only the first PJZJ step is forwarded,
        // together with the theme's id and name from the server.
        if (theme == null || plzjDatas == null || plzjDatas.isEmpty()) {
            return;
        }
        Intent intent = new Intent(ThemeStepActivity.this, ThemeCommentListActivity.class);
        intent.putExtra("theme_id", StringUtils.getMapKeyVal(theme, "train_topic_id"));
        intent.putExtra("topic_name", StringUtils.getMapKeyVal(theme, "topic_name"));
        intent.putExtra("step_id", StringUtils.getMapKeyVal(plzjDatas.get(0), "train_topic_step_id"));
        intent.putExtra("step_state", StringUtils.getMapKeyVal(plzjDatas.get(0), "step_state"));
        startActivity(intent);
    }

    /**
     * theme_id is taken from the intent's theme JSON and room_id straight from the intent. Both
     * are forwarded to the screens opened from here.
     */
    private String theme_id;
    private String room_id;
    /**
     * Only the response callback assigns this field. It stays null until a successful response,
     * which keeps the two bottom buttons inert.
     */
    private Map theme;

    /**
     * The file list of the first ZJYL step. The ZJYL adapter is given this same list, so a clicked
     * row position indexes it directly.
     */
    private List<Map> file;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_step);
        // Binding has to follow setContentView, because the views are looked up in the inflated
        // layout. init needs the bound views.
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void init() {
        Intent intent = getIntent();
        // This local map, parsed from the themeData extra, is used only for the title and
        // theme_id. The theme field is filled later from the server response.
        Map theme = (Map) JSON.parse(intent.getStringExtra("themeData"));
        headTitle.setText(StringUtils.getMapKeyVal(theme, "topic_name"));
        theme_id = StringUtils.getMapKeyVal(theme, "train_topic_id");
        room_id = intent.getStringExtra("room_id");
        // Adapters and listeners are attached before the request, so the response only has to hand
        // lists to the adapters.
        ytsjAdapter = new YtsjAdapter();
        themeStepLvYtsj.setAdapter(ytsjAdapter);
        themeStepLvYtsj.setOnItemClickListener(ytsjOnItemClickListener);
        zjylAdapter = new ZjylAdapter();
        themeStepLvZjyl.setAdapter(zjylAdapter);
        themeStepLvZjyl.setOnItemClickListener(zjylOnItemClickListener);
        getDataFromServlet();
    }

    private List<Map> zjylDatas = new ArrayList<>();
    private List<Map> ytsjDatas = new ArrayList<>();
    private List<Map> cgjjDatas = new ArrayList<>();
    private List<Map> plzjDatas = new ArrayList<>();

    private void getDataFromServlet() {
        // requestSuccess appends to these lists. Emptying them before each request keeps an
        // earlier response's steps from appearing twice.
        zjylDatas.clear();
        ytsjDatas.clear();
        cgjjDatas.clear();
        plzjDatas.clear();
        OesApi.getThemeStep(theme_id, new ThemeStepCallBack());
    }

    private void requestSuccess(Map theme, List<Map> themeSteps) {
        // The whole response is dropped if the theme or steps are missing, or if the views or
        // adapters are not set up.
        if (theme == null || themeSteps == null || themePlanContent == null || zjylAdapter == null || ytsjAdapter == null) {
            return;
        }
        // Every "<br>" in topic_desc becomes a comma, so "a<br>b" shows as "a,b".
        themePlanContent.setText(StringUtils.getMapKeyVal(theme, "topic_desc").replace("<br>", ","));
        // Sort the steps into lists by their study category
        for (int i = 0; i < themeSteps.size(); i++) {
            // A step whose study_cat matches none of the four codes, or has none, is not kept in
            // any list.
            String study_cat = StringUtils.getMapKeyVal(themeSteps.get(i), "study_cat");
            if ("ZJYL".equals(study_cat)) {
                zjylDatas.add(themeSteps.get(i));
            } else if ("YTSJ".equals(study_cat)) {
                ytsjDatas.add(themeSteps.get(i));
            } else if ("CGJJ".equals(study_cat)) {
                cgjjDatas.add(themeSteps.get(i));
            } else if ("PJZJ".equals(study_cat)) {
                plzjDatas.add(themeSteps.get(i));
            }
        }
        // The YTSJ adapter gets the ytsjDatas object itself, so its row positions match the
        // indexes the click listener uses.
        ytsjAdapter.setData(ytsjDatas);
        // Only the first ZJYL step's "file" array is shown. With no ZJYL step, the ZJYL list and
        // the file field keep their previous contents.
        if (!zjylDatas.isEmpty()) {
            file = BaseStringCallback.getAdapterList(zjylDatas.get(0), "file");
            zjylAdapter.setData(file);
        }
        DisplayUtil.setListViewHeightBasedOnChildren(themeStepLvYtsj);
        DisplayUtil.setListViewHeightBasedOnChildren(themeStepLvZjyl);
    }

    /**
     * Parses the response body as JSON and acts only when its flag is "success". In that case it
     * stores the theme and passes it to requestSuccess along with the step list. Any other flag
     * leaves the screen unchanged.
     */
    private class ThemeStepCallBack extends BaseStringCallback {
        @Override
        public void onResponse(String s) {
            super.onResponse(s);
            Map tmpData = (Map) JSON.parse(s);
            if (StringUtils.getMapKeyVal(tmpData, "flag").equals("success")) {
                // The theme arrives as a JSON string inside the response, so it is parsed a second
                // time.
                theme = (Map) JSON.parse(StringUtils.getMapKeyVal(tmpData, "theme"));
                List<Map> themeSteps = getAdapterList(tmpData, "themeSteps");
                requestSuccess(theme, themeSteps);
            }
        }
    }

    private ZjylAdapter zjylAdapter;

    private AdapterView.OnItemClickListener ytsjOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The position indexes ytsjDatas directly, because the YTSJ list view shows that same
            // list.
            if (ytsjDatas != null) {
                Intent intent = new Intent(ThemeStepActivity.this, PracticeActivity.class);
                intent.putExtra("step_id", StringUtils.getMapKeyVal(ytsjDatas.get(position), "train_topic_step_id"));
                intent.putExtra("title", StringUtils.getMapKeyVal(ytsjDatas.get(position), "step_name"));
                intent.putExtra("step_state", StringUtils.getMapKeyVal(ytsjDatas.get(position), "step_state"));
                intent.putExtra("study_cat", StringUtils.getMapKeyVal(ytsjDatas.get(position), "study_cat"));
                intent.putExtra("room_id", room_id);
                intent.putExtra("theme_id", theme_id);
                startActivity(intent);
            }
        }
    };

    private AdapterView.OnItemClickListener zjylOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // file stays null until a response with a ZJYL step arrives. The position maps
            // straight onto it because the ZJYL adapter shows this list.
            if (file != null) {
                Intent intent = new Intent(ThemeStepActivity.this, ThemeStepGuidanceActivity.class);
                intent.putExtra("name", StringUtils.getMapKeyVal(file.get(position), "name"));
                intent.putExtra("resource_id", StringUtils.getMapKeyVal(file.get(position), "resource_id"));
                startActivity(intent);
            }
        }
    };

    /**
     * Shows one row per map in data, with the file's name and an icon picked from its file_suffix.
     * Rows are read from data by position.
     */
    private class ZjylAdapter extends BaseAdapter {
        private List<Map> data;

        @Override
        public int getCount() {
            // Reports no rows until setData has been called.
            return data == null ? 0 : data.size();
        }

        public void setData(List<Map> data) {
            this.data = data;
            notifyDataSetChanged();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is inflated only when no recycled view is offered. The holder's constructor
            // stores itself in the view's tag, so the getTag call below works for new and recycled
            // rows alike.
            if (convertView == null) {
                convertView = View.inflate(ThemeStepActivity.this, R.layout.item_list_theme_step_zjyl, null);
                new ZjylHolder(convertView);
            }
            ZjylHolder holder = (ZjylHolder) convertView.getTag();
            String name = StringUtils.getMapKeyVal(data.get(position), "name");
            holder.itemZjylTitle.setText(name);
            String suffix = StringUtils.getMapKeyVal(data.get(position), "file_suffix");
            holder.itemZjylImg.setImageResource(StringUtils.getFileImageFromFileSuffix(suffix));
            return convertView;
        }
    }

    private YtsjAdapter ytsjAdapter;

    /**
     * Shows one row per YTSJ step, with the step name and its start–end interval.
     */
    private class YtsjAdapter extends BaseAdapter {
        private List<Map> data;

        @Override
        public int getCount() {
            return data == null ? 0 : data.size();
        }

        public void setData(List<Map> data) {
            this.data = data;
            notifyDataSetChanged();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(ThemeStepActivity.this, R.layout.item_list_theme_step_ytsj, null);
                new YtsjHolder(convertView);
            }
            YtsjHolder holder = (YtsjHolder) convertView.getTag();
            holder.itemYtsjTitle.setText(StringUtils.getMapKeyVal(data.get(position), "step_name"));
            // Each dash in the parsed start and end dates becomes a slash. Both then fill the
            // item_ytsj_interval format string, start first.
            String start_time = StringUtils.parseDate(StringUtils.getMapKeyVal(data.get(position), "start_time")).replace("-", "/");
            String end_time = StringUtils.parseDate(StringUtils.getMapKeyVal(data.get(position), "end_time")).replace("-", "/");
            holder.itemYtsjInterval.setText(String.format(getResources().getString(R.string.item_ytsj_interval), start_time, end_time));
            return convertView;
        }
    }

    /**
     * Setting the tag before binding lets getView recover the holder from any row view.
     * ButterKnife then fills the two annotated fields.
     */
    public class ZjylHolder {
        @BindView(R.id.item_zjyl_img)
        ImageView itemZjylImg;
        @BindView(R.id.item_zjyl_title)
        TextView itemZjylTitle;

        public ZjylHolder(View view) {
            view.setTag(this);
            ButterKnife.bind(this, view);
        }
    }

    public class YtsjHolder {
        @BindView(R.id.item_ytsj_title)
        TextView itemYtsjTitle;
        @BindView(R.id.item_ytsj_interval)
        TextView itemYtsjInterval;

        /**
         * Stores itself as the row's tag so the adapter can reuse it, then binds the title and
         * interval views.
         */
        public YtsjHolder(View view) {
            view.setTag(this);
            ButterKnife.bind(this, view);
        }
    }
}
