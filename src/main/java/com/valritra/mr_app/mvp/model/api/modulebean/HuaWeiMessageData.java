/*
 * Holds a pushed notification's message id, content, extras, title and a rom_type number, each
 * with a getter and setter.
 */
package com.valritra.mr_app.mvp.model.api.modulebean;

/*华为推送*/
public class HuaWeiMessageData {

    private String msg_id;
    private String n_content;
    /**
     * n_extras is kept as a raw String, unlike PushMsgBean, whose getN_extras returns an object
     * with getUrl. Any JSON inside this string must be parsed separately.
     */
    private String n_extras;
    private String n_title;
    private int rom_type;

    public HuaWeiMessageData(String msg_id, String n_content, String n_extras, String n_title, int rom_type) {
        this.msg_id = msg_id;
        this.n_content = n_content;
        this.n_extras = n_extras;
        this.n_title = n_title;
        this.rom_type = rom_type;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public String getN_content() {
        return n_content;
    }

    public void setN_content(String n_content) {
        this.n_content = n_content;
    }

    public String getN_extras() {
        return n_extras;
    }

    public void setN_extras(String n_extras) {
        this.n_extras = n_extras;
    }

    public String getN_title() {
        return n_title;
    }

    public void setN_title(String n_title) {
        this.n_title = n_title;
    }

    public int getRom_type() {
        return rom_type;
    }

    public void setRom_type(int rom_type) {
        this.rom_type = rom_type;
    }
}
