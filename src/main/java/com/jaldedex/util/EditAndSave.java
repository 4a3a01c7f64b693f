/*
 * Tracks unsaved edits with two flags that always change together. An edit sets edited and clears
 * saved, while init and justSaved restore the saved, unedited state, so hasEditedNotSave is true
 * only between an edit and the next save.
 */
package com.jaldedex.util;

/**
 * 是否编辑之后没有保存
 */
public class EditAndSave {
	private boolean hasEdited;
	private boolean hasSaved;
	
	public EditAndSave(){
		init();
	}
	
	public void justEditedAndNotSave(){
		this.hasEdited = true;
		this.hasSaved = false;
	}
	
	public void justSaved(){
		init();
	}
		
	public void init(){
		this.hasSaved = true;
		this.hasEdited = false;
	}
	
	/**
	 * 是否已经编辑但没有保存
	 */
	public boolean hasEditedNotSave(){
		if(this.hasEdited && !this.hasSaved){
			return true;
		}else{
			return false;
		}
	}
}
