/*
 * Serializable record of one profiled method call. It carries a program code and a company code,
 * stack and method text, start and end times as strings, an ERROR or SUCCESS result, a remark and
 * a user stamp. Instances are gathered into the entrances list of AppProfileColletionView for
 * AndroidProfilerWebservice.register. Every field has a plain getter and setter, and all of them
 * start as null.
 */
package antara.belrifen.com.base.domain;

import java.io.Serializable;

public class AppProfileEntranceView implements Serializable {

    private String cdPograma;
    /**
     * Boxed Integer, so a missing company stays null rather than 0.
     */
    private Integer cdEmpresa;
    private String appStack;
    private String appMethod;
    /**
     * Both times are plain strings, and no format is checked or parsed here.
     */
    private String dateStarted;
    private String dateEnded;
    /**
     * Null until set; otherwise either ERROR or SUCCESS.
     */
    private AndroidAppMethodResultEnum methodResult;
    private String methodRemark;
    private String usuarioStamp;

    public String getCdPograma() {
        return cdPograma;
    }

    public void setCdPograma(String cdPograma) {
        this.cdPograma = cdPograma;
    }

    public Integer getCdEmpresa() {
        return cdEmpresa;
    }

    public void setCdEmpresa(Integer cdEmpresa) {
        this.cdEmpresa = cdEmpresa;
    }

    public String getAppStack() {
        return appStack;
    }

    public void setAppStack(String appStack) {
        this.appStack = appStack;
    }

    public String getAppMethod() {
        return appMethod;
    }

    public void setAppMethod(String appMethod) {
        this.appMethod = appMethod;
    }

    public String getDateStarted() {
        return dateStarted;
    }

    public void setDateStarted(String dateStarted) {
        this.dateStarted = dateStarted;
    }

    public String getDateEnded() {
        return dateEnded;
    }

    public void setDateEnded(String dateEnded) {
        this.dateEnded = dateEnded;
    }

    public AndroidAppMethodResultEnum getMethodResult() {
        return methodResult;
    }

    public void setMethodResult(AndroidAppMethodResultEnum methodResult) {
        this.methodResult = methodResult;
    }

    public String getMethodRemark() {
        return methodRemark;
    }

    public void setMethodRemark(String methodRemark) {
        this.methodRemark = methodRemark;
    }

    public String getUsuarioStamp() {
        return usuarioStamp;
    }

    public void setUsuarioStamp(String usuarioStamp) {
        this.usuarioStamp = usuarioStamp;
    }
}
