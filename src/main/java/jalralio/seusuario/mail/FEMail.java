/*
 * Swing form that composes and sends one email at a time. abrir resets every field and the
 * attachment list and then shows the window, and agregarArchivoAdjunto appends to the open
 * message. The Enviar button calls enviar, which builds a MIME message of a text part followed by
 * one PDF part per attachment and sends it with JavaMail configured from the system properties. A
 * successful send hides the form; a failure leaves it open behind an error dialog, so the user can
 * correct it and retry.
 */
package jalralio.seusuario.mail;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.activation.DataHandler;
import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.util.ByteArrayDataSource;
import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import jalralio.smodulos.jpa.Usuario;

/**
 * Email form: recipient, subject, body and the attached reports. Enviar sends the message by
 * JavaMail through the SMTP server named by the mail.* system properties, with the user given to
 * abrir as the sender's name.
 */
public class FEMail extends JFrame {

    /**
     * Null until abrir is first called; while null, enviar sends from a bare address with no
     * display name.
     */
    private Usuario usuario;
    private final JTextField tfPara = new JTextField();
    private final JTextField tfAsunto = new JTextField();
    private final JTextArea taMensaje = new JTextArea(8, 40);
    /**
     * Backs the attachment JList directly, so additions appear at once; its order is the order of
     * the PDF parts in the message.
     */
    private final DefaultListModel<ArchivoAdjunto> adjuntos = new DefaultListModel<ArchivoAdjunto>();
    private final JButton bEnviar = new JButton("Enviar");

    public FEMail() {
        initComponents();
    }

    private void initComponents() {
        setTitle("Correo electrónico");
        JPanel pCampos = new JPanel(new GridLayout(2, 1, 0, 5));
        pCampos.add(fila("Para:", tfPara));
        pCampos.add(fila("Asunto:", tfAsunto));
        taMensaje.setLineWrap(true);
        taMensaje.setWrapStyleWord(true);
        JScrollPane spAdjuntos = new JScrollPane(new JList<ArchivoAdjunto>(adjuntos));
        spAdjuntos.setBorder(BorderFactory.createTitledBorder("Archivos adjuntos"));
        // A height of 0 lets the BorderLayout stretch the list to the body's height while its
        // width stays at 200.
        spAdjuntos.setPreferredSize(new Dimension(200, 0));
        bEnviar.setFont(new Font("Lucida Sans", Font.BOLD, 12));
        bEnviar.addActionListener((ActionEvent evt) -> enviar());
        JPanel pBotones = new JPanel();
        pBotones.add(bEnviar);

        JPanel pPrincipal = new JPanel(new BorderLayout(5, 5));
        pPrincipal.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        pPrincipal.add(pCampos, BorderLayout.NORTH);
        pPrincipal.add(new JScrollPane(taMensaje), BorderLayout.CENTER);
        pPrincipal.add(spAdjuntos, BorderLayout.EAST);
        pPrincipal.add(pBotones, BorderLayout.SOUTH);
        setContentPane(pPrincipal);
        pack();
    }

    /**
     * Every label gets a fixed width of 70, so the Para and Asunto fields start at the same x.
     */
    private static JPanel fila(String etiqueta, JComponent campo) {
        JPanel fila = new JPanel(new BorderLayout(5, 0));
        JLabel l = new JLabel(etiqueta);
        l.setFont(new Font("Lucida Sans", Font.BOLD, 12));
        l.setPreferredSize(new Dimension(70, 20));
        fila.add(l, BorderLayout.WEST);
        fila.add(campo, BorderLayout.CENTER);
        return fila;
    }

    /**
     * Starts a new message from usuario with what it is given and shows the form.
     */
    public void abrir(Usuario usuario, String para, List<ArchivoAdjunto> archivos, String asunto, String mensaje) {
        this.usuario = usuario;
        tfPara.setText(para);
        tfAsunto.setText(asunto);
        taMensaje.setText(mensaje);
        // Cleared first so that attachments of an earlier message are not sent again.
        adjuntos.clear();
        for (ArchivoAdjunto a : archivos) {
            adjuntos.addElement(a);
        }
        // Null centers the window on the screen.
        setLocationRelativeTo(null);
        setVisible(true);
    }

    /**
     * One more attachment on the open message.
     */
    public void agregarArchivoAdjunto(ArchivoAdjunto archivo) {
        adjuntos.addElement(archivo);
    }

    /**
     * Sends the message and tells the user whether it went out; a sent message closes the form.
     */
    private void enviar() {
        try {
            // A new session is made for each send, and it reads its SMTP settings, such as
            // mail.smtp.host, from the system properties.
            Session sesion = Session.getInstance(System.getProperties());
            MimeMessage mensaje = new MimeMessage(sesion);
            // JavaMail builds the sender from mail.from, else from mail.user and mail.host, else
            // from user.name and the local host name.
            InternetAddress de = InternetAddress.getLocalAddress(sesion);
            if (usuario != null) {
                // Encoded as UTF-8 so that accented user names survive in the From header.
                de.setPersonal(usuario.getUsuario(), "UTF-8");
            }
            mensaje.setFrom(de);
            // Para may hold several addresses separated by commas; a malformed one throws an
            // AddressException, which the catch below reports.
            mensaje.setRecipients(Message.RecipientType.TO, InternetAddress.parse(tfPara.getText()));
            mensaje.setSubject(tfAsunto.getText(), "UTF-8");
            MimeMultipart partes = new MimeMultipart();
            MimeBodyPart texto = new MimeBodyPart();
            texto.setText(taMensaje.getText(), "UTF-8");
            partes.addBodyPart(texto);
            for (int i = 0; i < adjuntos.size(); i++) {
                MimeBodyPart parte = new MimeBodyPart();
                // The PDF bytes were made when the ArchivoAdjunto was built, so no report is
                // filled here.
                parte.setDataHandler(new DataHandler(new ByteArrayDataSource(adjuntos.get(i).getPdf(), "application/pdf")));
                parte.setFileName(adjuntos.get(i).getNombre());
                partes.addBodyPart(parte);
            }
            mensaje.setContent(partes);
            // Transport.send saves the message's headers and opens and closes its own connection.
            Transport.send(mensaje);
            JOptionPane.showMessageDialog(this, "El mensaje fue enviado", "Mensaje", JOptionPane.INFORMATION_MESSAGE);
            setVisible(false);
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(this, "No se pudo enviar el mensaje: " + ex.getMessage(), "Error",
                    JOptionPane.ERROR_MESSAGE);
        }
    }
}
