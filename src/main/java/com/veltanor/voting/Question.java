/*
 * onCreate requests the lectures at once, and the listener fills two parallel lists in the same
 * order, so a spinner position is also an index into sids. onClick reads the chosen position back
 * through that pairing. Until the list arrives, or when the request fails, sids stays empty and
 * sending is refused.
 */
package com.veltanor.voting;

import android.app.Activity;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.veltanor.module.HttpAsyncTask;
import com.veltanor.module.HttpInterface;
import com.veltanor.module.HttpParam;
import com.veltanor.plasticsurgery2.R;
import com.veltanor.plasticsurgery2.TopMenu;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Q&A: the lectures come from LECTURE_LIST as a JSON array of {"sid", "title"}; a question is sent
 * to QUESTION_URL with CODE, the chosen lecture's sid and the device id.
 */
public class Question extends Activity implements View.OnClickListener {

	Spinner lecture;
	EditText question;
	ArrayList<String> sids = new ArrayList<String>();
	ArrayAdapter<String> titles;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_question);
		getWindow().setWindowAnimations(0);

		((TopMenu) findViewById(R.id.top)).setting(this, "Q&A");

		lecture = (Spinner) findViewById(R.id.lecture);
		titles = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item);
		lecture.setAdapter(titles);
		question = (EditText) findViewById(R.id.question);
		findViewById(R.id.send).setOnClickListener(this);

		new HttpAsyncTask(this, new HttpInterface() {
			@Override
			public void onResult(String result) {
				try {
					JSONArray list = new JSONArray(result);
					// ArrayAdapter.add refreshes the spinner by itself. A JSONException ends the
					// loop and is only printed, and lectures read before it stay in the spinner.
					for (int i = 0; i < list.length(); i++) {
						sids.add(list.getJSONObject(i).getString("sid"));
						titles.add(list.getJSONObject(i).getString("title"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}).execute(new HttpParam("url", Global.LECTURE_LIST), new HttpParam("code", Global.CODE));
	}

	@Override
	public void onClick(View v) {
		String text = question.getText().toString().trim();
		// An empty sids means no lecture list arrived. The check also keeps the sids.get call
		// below from running on an empty list.
		if (text.length() == 0 || sids.isEmpty()) {
			Toast.makeText(this, "Choose a lecture and write your question", Toast.LENGTH_SHORT).show();
			return;
		}
		new HttpAsyncTask(this, new HttpInterface() {
			@Override
			public void onResult(String result) {
				// Only a trimmed "Y" clears the text box, so an unsent question stays in place for
				// another try. A failed request shows no toast at all.
				if (result.trim().equals("Y")) {
					question.setText("");
					Toast.makeText(Question.this, "Your question has been sent", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(Question.this, "The question was not sent", Toast.LENGTH_SHORT).show();
				}
			}
		}).execute(new HttpParam("url", Global.QUESTION_URL),
				new HttpParam("code", Global.CODE),
				new HttpParam("lecture", sids.get(lecture.getSelectedItemPosition())),
				new HttpParam("question", text),
				new HttpParam("deviceid", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID)));
	}
}
