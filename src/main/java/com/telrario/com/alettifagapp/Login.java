/*
 * Session state for the running process, kept mostly in static fields: the login flag, uid, role,
 * student and parent details, credentials and the raw server response. LoginArea fills these after
 * a successful authentication, and the logout handlers reset only uid and the flag. Static values
 * last only as long as the process, while LoginArea writes lasting copies to preferences. A few
 * fields are instance fields instead, so each Login object has its own copy, separate from the
 * shared static state.
 */
package com.telrario.com.alettifagapp;

class Login {
	
	/**
	 * Defaults mean logged out with uid and rol 0. The uninitialised ints read as 0 and the
	 * Strings as null until set.
	 */
	private static boolean loggedin = false;
	private static int uid = 0;
	/**
	 * LoginArea compares this against 4, 1 and 3 to choose the next screen. Any other value leaves
	 * the user on the login screen.
	 */
	private static int rol = 0;
	private static int studentid;
	private static int studentclass;
	private static int studentsector;
	private static String studentfullname;
	private static int parentid;
	private static String parentfullname;
	/**
	 * Instance fields are not shared: a new Login starts with all five null, whatever the static
	 * state holds.
	 */
	private String link;
	private String parentstudentclass;
	private String parentstudentsector;
	private String parentsid;	
	private String parentstudentfullname;	
	
	private static String password;
	private static String username;	
	private static String response;	 
	 
	public static boolean isLoggedin() {
		  return loggedin;
		 } 	
	public static void setLoggedin(boolean loggedin) {
		  Login.loggedin = loggedin;
		 } 	
	/**
	 * The logout handlers write 0 here together with setLoggedin(false).
	 */
	public static void setUid(int uid) {
		  Login.uid = uid;
		 } 	
	public static int getUid() {
		  return uid;
		 }
	 public static void setRol(int rol) {
		  Login.rol = rol;
		 } 	
	 public static int getRol() {
		  return rol;
		 }
	 
	 public static void setStudentClass(int studentclass) {
		  Login.studentclass = studentclass;
		 } 	
	 public static int getStudentClass() {
		  return studentclass;
		 }
	 
	 public static void setStudentSector(int studentsector) {
		  Login.studentsector = studentsector;
		 } 	
	 public static void setstudentid(int studentid) {
		  Login.studentid = studentid;
		 } 	
	 public static int getstudentid() {
		  return studentid;
		 }
	 public static int getStudentSector() {
		  return studentsector;
		 }
	 public static String getStudentFullName() {
		  return studentfullname;
		 }
	 /**
	  * LoginArea stores the server's field_parent_name value through this setter.
	  */
	 public static void setStudentFullName(String studentName) {
		  Login.studentfullname = studentName;
		 }
	 
	 /**
	  * This int is static, while setParentid below stores a String in an instance field. They are
	  * separate values, and code reading one never sees the other.
	  */
	 public static void setParentID(int parent_ID) {
		  Login.parentid = parent_ID;
		 } 	
	 public static int getParentID() {
		  return parentid;
		 }
	 
	 public static String getParentFullName() {
		  return parentfullname;
		 }
	 public static void setParentFullName(String parentName) {
		  Login.parentfullname = parentName;
		 }
	 
	 public String getParentstudentclass() {
	        return parentstudentclass;
	    }
	    public void setParentstudentclass(String n) {
	        this.parentstudentclass = n;
	    }
	 
	    public String getParentstudentsector() {
	        return parentstudentsector;
	    }
	    public void setParentstudentsector(String n) {
	        this.parentstudentsector = n;
	    }
	 
	    public String getParentid() {
	        return parentsid;
	    }
	    public void setParentid(String n) {
	        this.parentsid = n;
	    }
	 
	public String getLink() {
        return link;
    }
    public void setLink(String t) {
        this.link = t;
    }
	
    
    public String getparentstudentname() {
        return parentstudentfullname;
    }
    public void setparentstudentname(String n) {
        this.parentstudentfullname = n;
    }
	 
	 
    
    public static String getpassword() {
	  return password;
	 }
    public static void setpassword(String pass) {
	  Login.password = pass;
	 }
    
    public static String getusername() {
	  return username;
	 }
    public static void setusername(String Name) {
	  Login.username = Name;
	 }
    
    public static String getresponse() {
  	  return response;
  	 }
    /**
     * Holds the whole response body from the last successful login, the same text that is saved
     * under "response" in preferences.
     */
    public static void setresponse(String resp) {
  	  Login.response = resp;
  	 }
}
