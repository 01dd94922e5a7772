/*
 * Holds static login and lecture flags, the event code, and the endpoint URLs for the voting
 * screens. Each URL built from ip is joined once when the class loads, so a later change to ip
 * does not reach them.
 */
package com.veltanor.voting;

public class Global
{
	static boolean ISLECTURE = true;
	
	static boolean ISLOGIN =  false;
	
	static String ip = "203.0.113.10";
	public static String CODE = "14kjprs";
	
	static String AGENDA_URL = "http://" + ip+ "/feedback/allergy/agenda.asp";
	static String FEED_BACK_URL = "http://" + ip+ "/feedback/14kjprs/feedback.asp?id=";
	static String QUESTION_URL  = "http://" + ip+ "/voting_0523/insert_qna_android.asp" ;
	static String PB_URL  = "http://" + ip+ "/voting_0523/m1_insert.asp" ;
	static String INSERT_URL  = "http://" + ip+ "/voting_0523/insert_device.asp" ;
	public static String LECTURE_LIST =  "http://app.example/workshop/14kjprs/app/get_question.php";	
	
}
