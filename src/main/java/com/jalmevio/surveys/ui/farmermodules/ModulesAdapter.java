package com.jalmevio.surveys.ui.farmermodules;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalmevio.surveys.JalmevioApplication;
import com.jalmevio.surveys.R;
import com.jalmevio.surveys.model.Module;
import com.jalmevio.surveys.model.SurveyTemplate;
import com.jalmevio.surveys.model.data.local.Repository;
import com.jalmevio.surveys.ui.MainActivity.MainActivityPhone;
import com.jalmevio.surveys.ui.surveys.DataSavingActivity;

import java.util.ArrayList;

/**
 * The modules of MainActivityFirst. Modules 1 to 4 stand for the template types 1, 4, 19 and 20
 * (as MainActivityFirst.getModules builds them): a tap gets the module's form and its responses
 * ready (DataSavingActivity) and opens the module: the farmers profiled with the profile form
 * ("modules_farmer", FarmerListActivity, for modules 1 to 3) or the workshops ("modules_workshop").
 * Module 5, collect data, opens the forms' list.
 */
public class ModulesAdapter extends BaseAdapter {

    private static final int[] TEMPLATE_TYPES = {0, 1, 4, 19, 20};
    private static final int WORKSHOPS = 4;
    private static final int COLLECT_DATA = 5;

    public interface ModuleClickedListener {
        void onModuleClicked(int surveyId);
    }

    private final Context context;
    private final ArrayList<Module> modules;
    private final JalmevioApplication application;
    private final ModuleClickedListener listener;
    private final LayoutInflater inflater;

    public ModulesAdapter(Context context, ArrayList<Module> modules, JalmevioApplication application, ModuleClickedListener listener) {
        this.context = context;
        this.modules = modules;
        this.application = application;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return modules.size();
    }

    @Override
    public Object getItem(int position) {
        return modules.get(position);
    }

    @Override
    public long getItemId(int position) {
        return modules.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.module_list_item, parent, false);
        }
        Module module = modules.get(position);
        TextView title = convertView.findViewById(R.id.module_title);
        title.setText(module.getTitle());
        convertView.setOnClickListener(v -> openModule(module));
        return convertView;
    }

    private void openModule(Module module) {
        if (module.getId() == COLLECT_DATA) {
            context.startActivity(new Intent(context, MainActivityPhone.class).putExtra("origin", "surveys"));
            return;
        }
        if (module.getId() < 1 || module.getId() >= TEMPLATE_TYPES.length) return;
        boolean workshops = module.getId() == WORKSHOPS;
        // The farmers' modules (profile, map, inspect) list the farmers of the profile form.
        Repository repository = new Repository(context);
        ArrayList<SurveyTemplate> templates = repository.getTemplates(TEMPLATE_TYPES[workshops ? WORKSHOPS : 1]);
        if (templates != null && !templates.isEmpty()) {
            // Map and inspect farms also get their own forms ready, after the profile form.
            ArrayList<SurveyTemplate> own = workshops || module.getId() == 1 ? null : repository.getTemplates(TEMPLATE_TYPES[module.getId()]);
            int profile = templates.get(0).getSurveyId();
            int[] surveyIds = own == null || own.isEmpty() ? new int[]{profile} : new int[]{profile, own.get(0).getSurveyId()};
            context.startActivity(new Intent(context, DataSavingActivity.class)
                    .putExtra("survey_id", surveyIds)
                    .putExtra("from", workshops ? "modules_workshop" : "modules_farmer")
                    .putExtra("module", module.getId()));
        }
    }
}
