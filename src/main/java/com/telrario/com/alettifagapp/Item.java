/*
 * Mutable record in which every field is a String that stays null until set. Both XML parsers in
 * this document fill only id, title, desc, pubDate and link, and the remaining fields keep null
 * unless other code sets them.
 */
package com.telrario.com.alettifagapp;

class Item {
    private String id;
    private String title;
    /**
     * Backs getDesc and setDesc, so the parsed "desc" tag text is stored here.
     */
    private String body;
    /**
     * Backs getPubdate and setPubdate and holds the raw pubDate text exactly as read. No date
     * parsing happens here.
     */
    private String ndate;
    private String link;
    
    /**
     * The parsers in this document never set these fields or call these accessors.
     */
    private String sclass;
    private String sector;
    private String subject;
    private String fileurl;
    private String fexam;
    private String sexam;
    private String pexam;
    private String fiexam;
    private String texam;
    private String all;
    
    
    
    
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    
    /**
     * The accessor name and the field name differ. Callers use the Desc pair and never touch body
     * directly.
     */
    public String getDesc() {
        return body;
    }
    public void setDesc(String d) {
        this.body = d;
    }
    
    //Publication
    public String getPubdate() {
        return ndate;
    }
    public void setPubdate(String p) {
        this.ndate = p;
    }

    public String getLink() {
        return link;
    }
    public void setLink(String t) {
        this.link = t;
    }

    public String getSclass() {
    	return sclass;
    }
    public void setSclass(String S) {
        this.sclass = S;
    }

    public String getSector() {
    	return sector;
    }
    public void setSector(String S) {
        this.sector = S;
    }

    public String getSubject() {
    	return subject;
    }
    public void setSubject(String S) {
        this.subject = S;
    }

    public String getFileurl() {
    	return fileurl;
    }
    public void setFileurl(String S) {
        this.fileurl = S;
    }

    public String getFexam() {
    	return fexam;
    }
    public void setFexam(String S) {
        this.fexam = S;
    }

    public String getSexam() {
    	return sexam;
    }
    public void setSexam(String S) {
        this.sexam = S;
    }

    public String getPexam() {
    	return pexam;
    }
    public void setPexam(String S) {
        this.pexam = S;
    }

    public String getFiexam() {
    	return fiexam;
    }
    public void setFiexam(String S) {
        this.fiexam = S;
    }
    
    public String getTexam() {
    	return texam;
    }
    public void setTexam(String S) {
        this.texam = S;
    }
    
    /**
     * The accessors for all are lower-case getall and setall, unlike the other pairs.
     */
    public String getall() {
    	return all;
    }
    public void setall(String S) {
        this.all = S;
    }
}
