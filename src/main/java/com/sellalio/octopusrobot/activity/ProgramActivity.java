/*
 * Lists the programs kept as one JSON array under the preference key PROGRAMS and lets the user
 * open, add or delete them. onResume rebuilds the in-memory programBeans list from that preference
 * each time the screen comes back, and the adapter draws its rows from that list. deleteProgram
 * writes the shortened list back under the same key. Adding and editing go to EditActivity with
 * two extras, and the control button opens ControlActivity.
 */
package com.sellalio.octopusrobot.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sellalio.octopusrobot.AppMain;
import com.sellalio.octopusrobot.R;
import com.sellalio.octopusrobot.databinding.ActivityProgramBinding;
import com.sellalio.octopusrobot.databinding.ItemProgramBinding;
import com.sellalio.octopusrobot.entity.ProgramBean;
import com.sellalio.octopusrobot.utils.DisplayUtils;
import com.sellalio.octopusrobot.utils.ManageUtil;
import com.sellalio.octopusrobot.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved programs (preference "PROGRAMS"), with new program, open, delete and remote control.
 */
public class ProgramActivity extends AppCompatActivity {
    private ActivityProgramBinding binding;
    private List<ProgramBean> programBeans = new ArrayList<>();
    private ProgramAdapter adapter = new ProgramAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityProgramBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        DisplayUtils.setStatusBarColor(this, R.color.colorMain);
        // Registering before protectApp matters: protectApp finishes every registered screen, so
        // this one is closed too when the process started without the splash.
        ManageUtil.addActivity(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (AppMain.TAIGO_FLAG == -1) {
            ManageUtil.protectApp(this);
        }
        binding.rvPrograms.setLayoutManager(new LinearLayoutManager(this));
        binding.rvPrograms.setAdapter(adapter);
        // The add button sends is_add true with position 0; a row tap sends false with that row's
        // position.
        binding.btnProgram.setOnClickListener(v -> openEdit(true, 0));
        binding.btnControl.setOnClickListener(v -> startActivity(new Intent(this, ControlActivity.class)));
    }

    /**
     * Reads the list again, since EditActivity saves and finishes back to this screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Clearing first makes each resume replace the list rather than append to it; with no
        // saved value the list stays empty.
        programBeans.clear();
        String program_str = PreferenceUtils.getPrefString(this, "PROGRAMS", null);
        if (program_str != null) {
            // The TypeToken subclass keeps the generic element type, so Gson builds ProgramBean
            // objects rather than maps.
            List<ProgramBean> saved = new Gson().fromJson(program_str, new TypeToken<List<ProgramBean>>() {
            }.getType());
            programBeans.addAll(saved);
        }
        adapter.notifyDataSetChanged();
    }

    private void openEdit(boolean isAdd, int position) {
        Intent intent = new Intent(this, EditActivity.class);
        intent.putExtra("is_add", isAdd);
        intent.putExtra("modifyPosition", position);
        startActivity(intent);
    }

    private void deleteProgram(int position) {
        // The whole list, not just the change, is serialized back, so the preference matches what
        // the screen shows.
        programBeans.remove(position);
        PreferenceUtils.setPrefString(this, "PROGRAMS", new Gson().toJson(programBeans));
        adapter.notifyDataSetChanged();
    }

    private class ProgramAdapter extends RecyclerView.Adapter<ProgramHolder> {
        @Override
        public ProgramHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ProgramHolder(ItemProgramBinding.inflate(getLayoutInflater(), parent, false));
        }

        @Override
        public void onBindViewHolder(ProgramHolder holder, int position) {
            ProgramBean programBean = programBeans.get(position);
            holder.binding.tvName.setText(programBean.getName());
            holder.binding.tvDate.setText(programBean.getDate());
            // Positions are read from the holder at click time rather than captured from position,
            // so they match the row's place when it is tapped.
            holder.itemView.setOnClickListener(v -> openEdit(false, holder.getAdapterPosition()));
            holder.binding.ivDelete.setOnClickListener(v -> deleteProgram(holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return programBeans.size();
        }
    }

    private static class ProgramHolder extends RecyclerView.ViewHolder {
        ItemProgramBinding binding;

        ProgramHolder(ItemProgramBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
