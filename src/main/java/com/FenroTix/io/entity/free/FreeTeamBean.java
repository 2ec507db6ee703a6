/*
 * Read-only holder for a team summary: the member list, the inviting user in puser, three head
 * counts, a rate and two speeds. The nested TeamUsersBean describes both the members and puser.
 */
package com.FenroTix.io.entity.free;

import java.util.ArrayList;

/**
 * The user's team: its members, sizes and mining speeds.
 */
public class FreeTeamBean {

    /**
     * teamUsers is null, not empty, when the source leaves it out.
     */
    private ArrayList<TeamUsersBean> teamUsers;
    private TeamUsersBean puser;
    private int teamNumbers;
    /**
     * teamNumbers, teamNumbersLevelOne and teamNumbersAll are three separate counts, and none of
     * them is computed from teamUsers here.
     */
    private int teamNumbersLevelOne;
    private int teamNumbersAll;
    /**
     * teamRate is a double, while baseSpeed and teamSpeed are whole numbers.
     */
    private double teamRate;
    private int baseSpeed;
    private int teamSpeed;

    public ArrayList<TeamUsersBean> getTeamUsers() {
        return teamUsers;
    }

    public TeamUsersBean getPuser() {
        return puser;
    }

    public int getTeamNumbers() {
        return teamNumbers;
    }

    public int getTeamNumbersLevelOne() {
        return teamNumbersLevelOne;
    }

    public int getTeamNumbersAll() {
        return teamNumbersAll;
    }

    public double getTeamRate() {
        return teamRate;
    }

    public int getBaseSpeed() {
        return baseSpeed;
    }

    public int getTeamSpeed() {
        return teamSpeed;
    }

    /**
     * A member of the team (or the user who invited this one).
     */
    public static class TeamUsersBean {

        /**
         * Only id can be set, and registerTime is kept as text.
         */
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

        public String getAvatar() {
            return avatar;
        }

        public String getRegisterTime() {
            return registerTime;
        }

        public boolean isOnline() {
            return online;
        }
    }
}
