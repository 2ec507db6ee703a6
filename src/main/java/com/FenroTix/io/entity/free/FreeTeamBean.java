package com.FenroTix.io.entity.free;

import java.util.ArrayList;

/**
 * The user's team: its members, sizes and mining speeds.
 */
public class FreeTeamBean {

    private ArrayList<TeamUsersBean> teamUsers;
    private TeamUsersBean puser;
    private int teamNumbers;
    private int teamNumbersLevelOne;
    private int teamNumbersAll;
    private double teamRate;
    private int baseSpeed;
    private int teamSpeed;

    public ArrayList<TeamUsersBean> getTeamUsers() {
        return teamUsers;
    }

    public void setTeamUsers(ArrayList<TeamUsersBean> teamUsers) {
        this.teamUsers = teamUsers;
    }

    public TeamUsersBean getPuser() {
        return puser;
    }

    public void setPuser(TeamUsersBean puser) {
        this.puser = puser;
    }

    public int getTeamNumbers() {
        return teamNumbers;
    }

    public void setTeamNumbers(int teamNumbers) {
        this.teamNumbers = teamNumbers;
    }

    public int getTeamNumbersLevelOne() {
        return teamNumbersLevelOne;
    }

    public void setTeamNumbersLevelOne(int teamNumbersLevelOne) {
        this.teamNumbersLevelOne = teamNumbersLevelOne;
    }

    public int getTeamNumbersAll() {
        return teamNumbersAll;
    }

    public void setTeamNumbersAll(int teamNumbersAll) {
        this.teamNumbersAll = teamNumbersAll;
    }

    public double getTeamRate() {
        return teamRate;
    }

    public void setTeamRate(double teamRate) {
        this.teamRate = teamRate;
    }

    public int getBaseSpeed() {
        return baseSpeed;
    }

    public void setBaseSpeed(int baseSpeed) {
        this.baseSpeed = baseSpeed;
    }

    public int getTeamSpeed() {
        return teamSpeed;
    }

    public void setTeamSpeed(int teamSpeed) {
        this.teamSpeed = teamSpeed;
    }
    /**
     * A member of the team (or the user who invited this one).
     */
    public static class TeamUsersBean {

        private int id;
        private String userName;
        private String avatar;
        private String registerTime;
        private boolean online;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getRegisterTime() {
            return registerTime;
        }

        public void setRegisterTime(String registerTime) {
            this.registerTime = registerTime;
        }

        public boolean isOnline() {
            return online;
        }

        public void setOnline(boolean online) {
            this.online = online;
        }
    }
}
