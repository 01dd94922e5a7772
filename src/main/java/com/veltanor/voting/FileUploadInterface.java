/*
 * Callbacks for an upload task's start, work, result and errors.
 */
package com.veltanor.voting;

public  interface FileUploadInterface {
	public   void onPreExecute();

	public   void onPostExecute(int response);

	public   void exeception(int errorCode);

	public  void doInBackground();
}
