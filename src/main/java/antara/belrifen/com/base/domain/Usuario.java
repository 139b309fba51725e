/*
 * Holds the user name and password of a login request; the name can be replaced later, but the
 * password is fixed at construction.
 */
package antara.belrifen.com.base.domain;

public class Usuario {

    private String user;
    private String password;

    public Usuario(String user, String password) {
        this.user = user;
        this.password = password;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getPassword() {
        return password;
    }
}
