package fosalgo;
import java.awt.Color;
public class Card extends javax.swing.JPanel {
 public void setColor1(Color c){}
 public void setColor2(Color c){}
}
