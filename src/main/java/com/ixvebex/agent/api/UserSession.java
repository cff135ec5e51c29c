/*
 * Holds the logged-in agent's session values in one process-wide object, created lazily through
 * getInstance. The values are role, company, agent, project, city, user type, access token, user
 * info, phone and nickname. Callers write them through setters and read them back through getters.
 * Until they are set, ints read 0 and the token reads null, while phone and nickname start as
 * empty strings. The setters do no validation or locking.
 */
package com.ixvebex.agent.api;

import com.base.lib.helper.data.UserInfo;

public class UserSession {

    /**
     * volatile makes a fully built instance visible to threads that skip the lock in getInstance.
     */
    private static volatile UserSession instance;

    private UserSession() {
    }

    public static UserSession getInstance() {
        // The first check avoids taking the lock once the instance exists.
        if (instance == null) {
            synchronized (UserSession.class) {
                // The second check stops two threads that both passed the first check from
                // creating two sessions.
                if (instance == null)
                    instance = new UserSession();
            }
        }
        return instance;
    }

    private int role;
    private int companyId;
    private int agentId;
    private int projectId;
    private int cityId;
    private int userType;
    private String accessToken;
    private UserInfo userInfo;

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public int getAgentId() {
        return agentId;
    }

    public void setAgentId(int agentId) {
        this.agentId = agentId;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }




    private String phone = "";
    private String nickname = "";

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }


    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }
}
