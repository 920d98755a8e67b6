package unnamed;

public class MatchInfo
{
    public String awayName;
    public String homeName;
    public String matchId;
    public String kickOffTime;
    public String league;
    public int status;

    public MatchInfo()
    {
        // league starts as "" while the other strings start null.
        this.league = "";
    }
}
