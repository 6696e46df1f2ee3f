/*
 * Holds a push notification's id, ROM type, title, content and a nested ExtraBean of string
 * extras, with plain getters and setters. The constructor takes ints for the id and ROM type and
 * widens them to the long fields, so values beyond int range can only be set through the setters.
 */
package com.valritra.mr_app.app.eventmsg;

public class PushMsgBean {

    private long msg_id;
    private long rom_type;
    private String n_content;
    private String n_title;
    /**
     * Null when the constructor is given null; getN_extras returns it as is.
     */
    private ExtraBean n_extras;

    public PushMsgBean(int msgId, int romType, String n_content, String n_title, ExtraBean n_extras) {
        this.msg_id = msgId;
        this.rom_type = romType;
        this.n_content = n_content;
        this.n_title = n_title;
        this.n_extras = n_extras;
    }

    public long getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(long msg_id) {
        this.msg_id = msg_id;
    }

    public long getRom_type() {
        return rom_type;
    }

    public void setRom_type(long rom_type) {
        this.rom_type = rom_type;
    }

    public String getN_content() {
        return n_content;
    }

    public void setN_content(String n_content) {
        this.n_content = n_content;
    }

    public String getN_title() {
        return n_title;
    }

    public void setN_title(String n_title) {
        this.n_title = n_title;
    }

    public ExtraBean getN_extras() {
        return n_extras;
    }

    public void setN_extras(ExtraBean n_extras) {
        this.n_extras = n_extras;
    }

    /**
     * Extra fields of a push; every value, including openSound, is kept as a string, so callers
     * compare text rather than booleans or numbers.
     */
    public static class ExtraBean {

        private String msgType;
        private String openSound;
        private String soundBody;
        private String url;

        public String getMsgType() {
            return msgType;
        }

        public void setMsgType(String msgType) {
            this.msgType = msgType;
        }

        public String getOpenSound() {
            return openSound;
        }

        public void setOpenSound(String openSound) {
            this.openSound = openSound;
        }

        public String getSoundBody() {
            return soundBody;
        }

        public void setSoundBody(String soundBody) {
            this.soundBody = soundBody;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
