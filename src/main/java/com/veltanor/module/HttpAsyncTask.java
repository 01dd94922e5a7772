/*
 * doInBackground runs off the UI thread: it turns the parameters into one form body, sends it and
 * reads the whole reply. onPostExecute then runs on the UI thread, so the listener may touch
 * views. A null return is the only signal of failure passed between the two steps.
 */
package com.veltanor.module;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Posts the parameters as a UTF-8 form to the "url" parameter's address and hands the reply's text
 * to the listener. A failed request is logged and reaches no listener.
 */
public class HttpAsyncTask extends AsyncTask<HttpParam, Void, String>
{
	HttpInterface listener;

	public HttpAsyncTask(Context context, HttpInterface listener)
	{
		this.listener = listener;
	}

	@Override
	protected String doInBackground(HttpParam... params)
	{
		String url = null;
		StringBuilder form = new StringBuilder();
		try
		{
			for (HttpParam param : params)
			{
				if (param.key.equals("url"))
				{
					url = param.value;
					continue;
				}
				// The separator depends on the form's length, not the loop index, so a "url" pair
				// placed first leaves no leading '&'. A null value is sent as an empty field.
				// Example: id "a b" and pw "x&y" give id=a+b&pw=x%26y.
				if (form.length() > 0)
					form.append('&');
				form.append(URLEncoder.encode(param.key, "UTF-8")).append('=')
						.append(URLEncoder.encode(param.value == null ? "" : param.value, "UTF-8"));
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();

			// A status of 400 or above makes getInputStream throw, so such replies also end in the
			// catch and reach no listener.
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1; )
				reply.write(buffer, 0, n);
			in.close();
			conn.disconnect();
			return reply.toString("UTF-8");
		}
		catch (IOException e)
		{
			Log.e("HttpAsyncTask", "request to " + url + " failed", e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(String result)
	{
		if (result != null)
			listener.onResult(result);
	}
}
